/*
 * Opens DenunciaActivity with a CUIT and a mail in its Intent. A WebView shadow that records posts
 * is used to check the URL and the form body its web view posts.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.denuncia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.webkit.WebView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DenunciaActivityTest.PostingWebView.class)
public class DenunciaActivityTest {

    /** Robolectric's WebView that also keeps what was posted (its own postUrl does nothing). */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Public so the test can read them after Shadow.extract; both stay null until postUrl is
         * called.
         */
        public String postedUrl;
        public String postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            // The body is decoded as UTF-8 so that the test can compare it as text.
            postedData = new String(postData, StandardCharsets.UTF_8);
        }
    }

    @Test
    public void postsTheCuitAndMailToTheStoredEnvironmentsDenunciasUrl() {
        MainActivity main = AppRun.home();
        // The MainActivity from AppRun.home() serves as the Intent's context.
        DenunciaActivity denuncia = Robolectric.buildActivity(DenunciaActivity.class, new Intent(main, DenunciaActivity.class)
                .putExtra("cuit", "20245678917").putExtra("mail", "juan.perez@correo.example")).setup().get();
        // The activity is still open after setup with both extras given.
        assertFalse(denuncia.isFinishing());
        PostingWebView web = Shadow.extract(denuncia.findViewById(R.id.web_view));
        assertEquals("https://www.tax-agency.example/web/denuncia-cuit", web.postedUrl);
        // A form-encoded body: cuit comes first, then mail, whose @ becomes %40.
        assertEquals("cuit=20245678917&mail=juan.perez%40correo.example", web.postedData);
    }
}

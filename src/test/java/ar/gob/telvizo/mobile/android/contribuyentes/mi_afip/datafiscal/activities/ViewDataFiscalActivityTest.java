/*
 * Checks both ways ViewDataFiscalActivity opens a scanned URL. Given only the URL, it loads it
 * straight into its web view. Given a CUIT and a mail as well, it posts to the denuncia URL.
 * DenunciaActivityTest's recording WebView shadow is reused to read the post.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.datafiscal.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.MainActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.denuncia.DenunciaActivityTest.PostingWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class ViewDataFiscalActivityTest {

    @Test
    public void loadsTheScannedUrlOrPostsItWithCuitAndMailToTheStoredEnvironmentsDenunciasUrl() {
        MainActivity main = AppRun.home();
        String scanned = "https://www.tax-agency.example/web/constancia-de-inscripcion?cuit=20245678917";
        ViewDataFiscalActivity plain = Robolectric.buildActivity(ViewDataFiscalActivity.class,
                new Intent(main, ViewDataFiscalActivity.class).putExtra(ViewDataFiscalActivity.URL, scanned)).setup().get();
        // With no denuncia extras, the scanned URL is loaded into the web view as it is.
        assertEquals(scanned, shadowOf((WebView) plain.findViewById(R.id.web_view)).getLastLoadedUrl());

        ViewDataFiscalActivity withMail = Robolectric.buildActivity(ViewDataFiscalActivity.class,
                new Intent(main, ViewDataFiscalActivity.class).putExtra(ViewDataFiscalActivity.URL, scanned)
                        .putExtra(ViewDataFiscalActivity.DENUNCIA_CUIT, "20245678917")
                        .putExtra(ViewDataFiscalActivity.DENUNCIA_MAIL, "juan.perez@correo.example")).setup().get();
        // Shadow.extract returns the recording shadow because the class-level Config registers it.
        PostingWebView web = Shadow.extract(withMail.findViewById(R.id.web_view));
        assertEquals("https://www.tax-agency.example/web/denuncia-cuit", web.postedUrl);
        // Unlike DenunciaActivity's form body, this post is Base64 over plain text: the mail keeps
        // its @ and the scanned URL is appended as url without encoding.
        assertEquals("cuit=20245678917&mail=juan.perez@correo.example&url=" + scanned,
                new String(Base64.decode(web.postedData, Base64.DEFAULT)));
    }
}

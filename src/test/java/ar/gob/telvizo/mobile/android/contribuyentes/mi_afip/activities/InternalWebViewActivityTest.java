/*
 * Checks the in-app browser. InternalWebViewActivity is presented with a WebViewConfig carrying
 * the cookie and URL, and the test inspects the WebView shadow for the loaded URL, the user-agent
 * suffix and the cookie. It then drives the WebViewClient's shouldInterceptRequest with hand-built
 * requests and calls the page's JavaScript download interface directly. A downloaded PDF must be
 * written to a file and handed to PDFPagerViewActivity, and a request to the exit page must finish
 * the screen and start MainActivity with the same cookie.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import ar.gob.telvizo.mobile.android.contribuyentes.libs.pdfviewer.PDFPagerViewActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.helpers.AppUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.MainActivityConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.WebViewConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webview.javascript.DownloadJSInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InternalWebViewActivityTest {

    /**
     * A main-frame GET with no headers. The tests vary only the URL, so the other answers are
     * fixed.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void loadsTheServicePageWithTheSessionRunsItsHooksAndHandsDownloadsToThePdfViewer() throws Exception {
        String cookie = StandInSession.signIn(RuntimeEnvironment.getApplication(), "20245678917", "Clave2024");
        String url = StandInSession.BASE + "/web/denuncias-fiscales";
        Activity source = StandInSession.source();
        InternalWebViewActivity.present(source, new WebViewConfig("denuncias", null, cookie, url, "Denuncias"));
        InternalWebViewActivity web = StandInSession.started(source, InternalWebViewActivity.class);

        WebView view = web.findViewById(R.id.internal_webview);
        // The config URL is already the last loaded one right after start, with no wait.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getUserAgentString().endsWith(AppUtils.getAppUserAgent(web)));
        // Only the first name=value pair of the sign-in cookie is compared, because
        // CookieManager.getCookie returns pairs without attributes such as path.
        assertTrue(CookieManager.getInstance().getCookie(url).contains(cookie.split(";")[0]));
        assertEquals("Denuncias", ((TextView) web.findViewById(R.id.internal_webview_title)).getText().toString());
        assertEquals("Atrás", ((TextView) web.findViewById(R.id.text_back)).getText().toString());

        // The page's requests pass the service's hooks; a document it downloads opens in the PDF
        // viewer, titled for the service.
        shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request(url));
        // The argument to openDocument is the file name, a semicolon, and then a base64 data URL
        // of these bytes.
        byte[] pdf = "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
        ((DownloadJSInterface) shadowOf(view).getJavascriptInterface("AndroidListener"))
                .openDocument("recibo.pdf;data:application/pdf;base64," + Base64.getEncoder().encodeToString(pdf));
        Intent viewer = shadowOf(web).getNextStartedActivity();
        assertEquals(PDFPagerViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("Constancia", viewer.getStringExtra(PDFPagerViewActivity.TITLE));
        // The viewer receives a file path, not bytes. Reading the file back shows that the base64
        // content was decoded and written unchanged.
        assertTrue(java.util.Arrays.equals(pdf, Files.readAllBytes(new File(viewer.getStringExtra(PDFPagerViewActivity.FILE_PATH)).toPath())));

        // Leaving the complaint goes back to the app with the session.
        shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request(StandInSession.BASE + "/denuncias/salir.aspx"));
        assertTrue(web.isFinishing());
        // The config must carry exactly the sign-in cookie, so the main screen continues the same
        // session.
        MainActivityConfig config = shadowOf(web).getNextStartedActivity().getParcelableExtra(MainActivity.CONFIGURATION);
        assertEquals(cookie, config.getCookie());
    }
}

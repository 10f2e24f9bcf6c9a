/*
 * Exercises sign-in from the public home through AFIPWebAuthActivity. A correct key leads to the
 * signed-in home with the session cookie kept only in encrypted form. A wrong key leaves the
 * sign-in page up, and cancel returns home. A sign-in opened for a named service goes on into the
 * in-app browser for that service.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.InternalWebViewActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.MainActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.MainActivityConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.WebViewConfig;
import ar.gob.telvizo.mobile.android.host.Host;
import ar.gob.telvizo.mobile.android.host.StandIn;
import ar.gob.telvizo.mobile.android.library.liblogin.activities.AFIPWebAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Test
    public void signInKeepsTheCookieEncryptedAndOpensTheLoggedInHome() throws Exception {
        MainActivity main = AppRun.home();
        AFIPWebAuthActivity page = AppRun.signInPage(main);
        // The sign-in page gets the auth URL and the system host as intent extras.
        assertEquals("https://www.tax-agency.example/contribuyente/", page.getIntent().getStringExtra(AFIPWebAuthActivity.AUTH_URL));
        assertEquals("portal.tax-agency.example", page.getIntent().getStringExtra(AFIPWebAuthActivity.SYSTEM_HOST));

        AppRun.signIn(page, "20245678917", "Clave2024");
        AppRun.await(() -> main.getActiveFragment() instanceof HomeAuthenticatedFragment);
        assertTrue(main.getCookie().startsWith("SESION_CF="));
        // getPortalToken returns the same cookie, while no raw value in DEFAULT_PREFERENCES
        // contains SESION_CF, so the stored copy is not plain text.
        assertEquals(main.getCookie(), MiAFIPSharedPreferences.getInstance(main).getPortalToken(main));
        assertTrue(main.getSharedPreferences("DEFAULT_PREFERENCES", 0).getAll().values().stream()
                .noneMatch(value -> String.valueOf(value).contains("SESION_CF")));
    }

    @Test
    public void aWrongKeyKeepsTheSignInPageAndCancelReturnsToThePublicHome() throws Exception {
        MainActivity main = AppRun.home();
        AFIPWebAuthActivity page = AppRun.signInPage(main);
        // The wrong key is posted to the form directly with redirects off; a 200 rather than a
        // redirect means the form page came back.
        HttpsURLConnection form = (HttpsURLConnection) new URL(StandIn.BASE + "/contribuyente/").openConnection();
        form.setInstanceFollowRedirects(false);
        form.setDoOutput(true);
        form.getOutputStream().write("system=portal&cuit=20245678917&clave=Clave2025".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, form.getResponseCode());
        WebView webView = page.findViewById(R.id.webview);
        // onPageFinished is called by hand with the form URL, as the WebView would call it after
        // that post.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, StandIn.BASE + "/contribuyente/");
        Host.run(500);
        assertSame(page, Host.front());
        assertEquals(View.VISIBLE, webView.getVisibility());
        // The page stays in front and visible, and no token is saved.
        assertNull(MiAFIPSharedPreferences.getInstance(main).getPortalToken(main));

        // The back button cancels sign-in, returning to the public home with no cookie.
        page.findViewById(R.id.btn_back).performClick();
        AppRun.await(() -> Host.front() == main && main.getActiveFragment() instanceof HomePublicFragment);
        assertNull(main.getCookie());
    }

    @Test
    public void aSignInOpenedForAServiceGoesOnToThatService() throws Exception {
        MainActivity main = AppRun.home();
        // The third config argument names the service to open once sign-in succeeds.
        MainActivity.present(main, new MainActivityConfig(LoginFragment.class.getCanonicalName(), null, "altaya", null));
        AppRun.await(() -> Host.front() instanceof AFIPWebAuthActivity);
        Host.run(100);
        AppRun.signIn((AFIPWebAuthActivity) Host.front(), "20245678917", "Clave2024");

        AppRun.await(() -> Host.front() instanceof InternalWebViewActivity);
        WebViewConfig config = Host.front().getIntent().getParcelableExtra(InternalWebViewActivity.CONFIGURATION);
        assertEquals("altaya", config.getServiceID());
        assertEquals("https://www.tax-agency.example/servicios/altaya/", config.getUrlBase());
        // The browser opens that service's page with a cookie that includes the service sign-on
        // for altaya.
        assertTrue(config.getCookie().contains("SERVICIO_altaya="));
    }
}

package ar.gob.telvizo.mobile.android.library.liblogin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import ar.gob.telvizo.mobile.android.host.AndroidKeyStoreStandIn;
import ar.gob.telvizo.mobile.android.host.StandIn;
import ar.gob.telvizo.mobile.android.library.liblogin.R;
import ar.gob.telvizo.mobile.android.library.liblogin.model.LoginResponse;
import ar.gob.telvizo.mobile.android.library.liblogin.model.LoginUIConfiguration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AFIPWebAuthActivityTest {

    private static final String AUTH_URL = StandIn.BASE + "/contribuyente/";
    /**
     * Passed as system_host; the test's sign-in redirect goes to this host.
     */
    private static final String SYSTEM_HOST = "portal.tax-agency.example";

    @Before
    public void freshCookies() throws Exception {
        AndroidKeyStoreStandIn.install();
        StandIn.signedInCookieStore(null);
    }

    /** As LoginFragment starts it: the config's system host and auth URL, and its header. */
    private static Intent intent(String systemHost) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, AFIPWebAuthActivity.class)
                .putExtra("auth_url", AUTH_URL)
                .putExtra("login_config", new LoginUIConfiguration(false, "#1A4D8F", Uri.parse("android.resource://" + context.getPackageName() + "/0")));
        // Leaving out system_host is how the second test builds the intent the activity rejects
        // with "Invalid parameters".
        return systemHost == null ? intent : intent.putExtra("system_host", systemHost);
    }

    private static AFIPWebAuthActivity start() {
        AFIPWebAuthActivity activity = Robolectric.buildActivity(AFIPWebAuthActivity.class, intent(SYSTEM_HOST)).setup().get();
        // Idling the main looper runs what the activity posted while starting, so the assertions
        // see its settled state.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void returnsTheCookieAndPageOfTheSignInRedirect() throws Exception {
        AFIPWebAuthActivity activity = start();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals(AUTH_URL, shadowOf(webView).getLastLoadedUrl());

        // Host's part (WebView loads no pages here): the user signs in on that page and the
        // WebView follows the redirect to the system host, keeping its cookie; its page's body
        // comes back from the fragment's JavaScript as a WebView returns it (JSON, < and > escaped).
        String cookie = StandIn.signIn("20245678917", "Clave2024");
        StandIn.signedInCookieStore(cookie);
        String redirect = "https://" + SYSTEM_HOST + "/portal/app/?system=portal";
        HttpsURLConnection page = (HttpsURLConnection) new URL(redirect).openConnection();
        page.setRequestProperty("Cookie", cookie);
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The +6 skips the six characters of "<body>", so body holds only the markup between the
        // two tags.
        String body = html.substring(html.indexOf("<body>") + 6, html.indexOf("</body>"));
        // No real page loads here, so the test calls onPageFinished itself for the redirect URL.
        // The activity then evaluates JavaScript, and the next line answers that JavaScript's
        // callback.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, redirect);
        shadowOf(webView).getLastEvaluatedJavascriptCallback()
                .onReceiveValue(JSONObject.quote(body).replace("<", "\\u003C").replace(">", "\\u003E"));

        ShadowActivity result = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        LoginResponse response = result.getResultIntent().getParcelableExtra(AFIPWebAuthActivity.LOGIN_RESPONSE);
        // The returned cookie string ends in "; " after the single cookie. For example, a cookie
        // A=1 comes back as "A=1; ".
        assertEquals(cookie + "; ", response.getCookies());
        assertEquals(body, response.getBody());
        assertTrue(body.contains(">Juan Carlos Pérez - CUIT 20245678917</p>"));
    }

    @Test
    public void cancelMissingParametersAndNoConnection() {
        AFIPWebAuthActivity cancelled = start();
        cancelled.findViewById(R.id.btn_back).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

        // It finishes in onCreate, so the system resumes it no more.
        AFIPWebAuthActivity invalid = Robolectric.buildActivity(AFIPWebAuthActivity.class, intent(null)).create().get();
        assertEquals(AFIPWebAuthActivity.RESULT_ERROR, shadowOf(invalid).getResultCode());
        assertEquals("Invalid parameters", shadowOf(invalid).getResultIntent().getStringExtra(AFIPWebAuthActivity.ERROR));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how Robolectric reports no connection. The activity then shows
        // its error view with the no-connection message.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AFIPWebAuthActivity offline = start();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.error_view).getVisibility());
        assertEquals("No hay conexión a internet.", ((TextView) offline.findViewById(R.id.error_message)).getText().toString());
    }

    @Test
    public void aRecreatedScreenKeepsOneSignInPage() {
        ActivityController<AFIPWebAuthActivity> controller =
                Robolectric.buildActivity(AFIPWebAuthActivity.class, intent(SYSTEM_HOST)).setup();
        // recreate() destroys and rebuilds the activity from its saved state, and the
        // FragmentManager restores the sign-in fragment from that state. An activity that also
        // added a fresh fragment in onCreate would end up with two.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }
}

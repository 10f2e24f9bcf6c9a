package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.MainActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main.HomeAuthenticatedFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.host.Host;
import ar.gob.telvizo.mobile.android.host.StandIn;
import ar.gob.telvizo.mobile.android.library.liblogin.activities.AFIPWebAuthActivity;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

/**
 * The runs the tests start from, each from the launcher against the stand-in server: the home
 * after the onboarding, and the home signed in.
 */
public final class AppRun {

    public static final long WAIT = 20_000;

    /** Waits for the condition while the device runs; fails when it doesn't come. */
    public static void await(BooleanSupplier condition) {
        assertTrue(Host.until(condition, WAIT));
    }

    public static MainActivity home() {
        MiAFIPSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).setDidCompleteOnboarding(true);
        Host.launch();
        await(() -> Host.front() instanceof MainActivity);
        return (MainActivity) Host.front();
    }

    /** The sign-in page, opened from the public home's login button. */
    public static AFIPWebAuthActivity signInPage(MainActivity main) {
        main.findViewById(R.id.login_button).performClick();
        await(() -> Host.front() instanceof AFIPWebAuthActivity);
        Host.run(100);
        return (AFIPWebAuthActivity) Host.front();
    }

    /**
     * The user signs in on the sign-in page. Host's part, as the WebView loads no pages here: the
     * redirect to the system host finishes loading with the session cookie kept, and the page's
     * script reads its body (JSON, &lt; and &gt; escaped, as a WebView returns it).
     */
    public static void signIn(AFIPWebAuthActivity page, String cuit, String clave) throws Exception {
        String cookie = StandIn.signIn(cuit, clave);
        StandIn.signedInCookieStore(cookie);
        String redirect = "https://portal.tax-agency.example/portal/app/?system=portal";
        HttpsURLConnection body = (HttpsURLConnection) new URL(redirect).openConnection();
        body.setRequestProperty("Cookie", cookie);
        String html = new String(body.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        html = html.substring(html.indexOf("<body>") + 6, html.indexOf("</body>"));
        WebView webView = page.findViewById(R.id.webview);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, redirect);
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue(
                JSONObject.quote(html).replace("<", "\\u003C").replace(">", "\\u003E"));
    }

    public static MainActivity signedIn(String cuit, String clave) throws Exception {
        MainActivity main = home();
        signIn(signInPage(main), cuit, clave);
        await(() -> Host.front() == main && main.getActiveFragment() instanceof HomeAuthenticatedFragment
                && ((TextView) main.findViewById(R.id.persona_nombre)).getText().toString().startsWith("¡Hola!"));
        return main;
    }

    /** The last intent the app started. */
    public static Intent lastStarted() {
        return Host.started.get(Host.started.size() - 1);
    }

    private AppRun() {
    }
}

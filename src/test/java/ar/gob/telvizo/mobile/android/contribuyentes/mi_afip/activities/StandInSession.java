package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Entorno;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.MiAfipConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.MiAfipConfigConverter;
import ar.gob.telvizo.mobile.android.host.StandIn;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

/**
 * The host's part of the native screens' tests: the app's stored state as the start and the sign-in
 * leave it (device key, environment from the stand-in's remote configuration, portal session of
 * one of its taxpayers), a source activity to start screens from, and waiting for answers.
 */
final class StandInSession {

    static final String BASE = StandIn.BASE;

    private StandInSession() {
    }

    /**
     * Signs the taxpayer in at the stand-in's sign-in page and keeps what the start and the login
     * keep: the environment, the session cookie in the cookie store and as portal token. Returns
     * the cookie.
     */
    static String signIn(Context context, String cuit, String clave) throws Exception {
        MiAfipConfig config = MiAfipConfigConverter.fromJsonString(
                new String(read(open(BASE + "/appMovil/app/config.2.json")), StandardCharsets.UTF_8));
        for (Entorno entorno : config.getEntornos()) {
            if (entorno.getID().equals("prod")) {
                MiAFIPSharedPreferences.getInstance(context).saveEnvironment(context, entorno);
                Environment.getInstance(context).getEnvironmentFromConfig(entorno);
                Environment.getInstance(context).setEnvironment("ENVIRONMENT_PRODUCTION");
            }
        }
        String cookie = StandIn.signIn(cuit, clave);
        StandIn.signedInCookieStore(cookie);
        MiAFIPSharedPreferences.getInstance(context).savePortalToken(context, cookie);
        return cookie;
    }

    /**
     * Sends a request to the stand-in's portal API with the session cookie, for state a test must
     * start from (the stand-in keeps its data while other runs use it). Returns the HTTP status.
     */
    static int portal(String cookie, String method, String path, String json) throws Exception {
        HttpsURLConnection request = open(BASE + "/portal/api/" + path);
        request.setRequestMethod(method);
        request.setRequestProperty("Cookie", cookie);
        if (json != null) {
            request.setDoOutput(true);
            request.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = request.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        return request.getResponseCode();
    }

    /** An activity to start screens from, as the app's own screens do. */
    static Activity source() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Starts the activity that {@code source} asked for with the Intent it built. */
    static <T extends Activity> T started(Activity source, Class<T> type) {
        Intent intent = shadowOf(source).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getName() + ", got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The row of a list whose text view {@code textId} reads {@code text}; null while it is not on
     * screen, and then the list scrolls on for the next frame.
     */
    static View row(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view != null && view.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        list.scrollBy(0, list.getHeight());
        return null;
    }

    private static HttpsURLConnection open(String url) throws Exception {
        return (HttpsURLConnection) new URL(url).openConnection();
    }

    private static byte[] read(HttpsURLConnection connection) throws Exception {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}

package ar.gob.telvizo.mobile.android.host;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;

import ar.gob.telvizo.mobile.android.library.liblogin.segInfo.AFIPCookieManager;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javax.net.ssl.HttpsURLConnection;

/**
 * Test steps that play the host's and the user's part against the stand-in server (stubs/server):
 * the user's sign-in, the cookie store the app has after it, and waiting for answers that Volley
 * delivers on the main looper. URLs are those the stand-in's configuration serves.
 */
public final class StandIn {

    public static final String BASE = "https://www.tax-agency.example";
    /** Environment.getPortalCFBaseURL(): portal_cf_base_url + "/". */
    public static final String PORTAL_API = BASE + "/portal/api/";

    /**
     * Starts a call, runs the main looper until its first answer and returns it; a second answer
     * to the same call fails the test.
     */
    public static Object call(Consumer<Consumer<Object>> start) {
        List<Object> answers = Collections.synchronizedList(new ArrayList<>());
        start.accept(answers::add);
        long end = System.currentTimeMillis() + 30_000;
        while (answers.isEmpty()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("Sin respuesta");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("una sola respuesta: " + answers, 1, answers.size());
        return answers.get(0);
    }

    /** As {@link #call(Consumer)}, failing with the answer's description unless it is of the expected type. */
    public static <T> T call(Class<T> expected, Consumer<Consumer<Object>> start) {
        Object answer = call(start);
        if (!expected.isInstance(answer)) {
            String text = String.valueOf(answer);
            try {
                text = answer.getClass().getSimpleName() + ": " + answer.getClass().getMethod("getDescripcion").invoke(answer);
            } catch (Exception ignored) {
            }
            throw new AssertionError("Se esperaba " + expected.getSimpleName() + ", llegó " + text);
        }
        return expected.cast(answer);
    }

    /** The user signs in at the auth page; returns the session cookie ("SESION_CF=...") its redirect sets. */
    public static String signIn(String cuit, String clave) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL(BASE + "/contribuyente/").openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.getOutputStream().write(("system=portal&cuit=" + cuit + "&clave="
                + URLEncoder.encode(clave, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        assertEquals(302, c.getResponseCode());
        String setCookie = c.getHeaderField("Set-Cookie");
        return setCookie.substring(0, setCookie.indexOf(';'));
    }

    /** The session ends on the server (the user signs out elsewhere, or it expires). */
    public static void signOut(String cookie) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL(BASE + "/contribuyente/logout").openConnection();
        c.setRequestProperty("Cookie", cookie);
        assertEquals(200, c.getResponseCode());
    }

    /**
     * The process cookie handler as liblogin leaves it after a sign-in, fresh for this test, with
     * only the session cookie (none when null) in the WebView store (Robolectric's store ignores Domain: set per host).
     */
    public static void signedInCookieStore(String cookie) throws Exception {
        Field instance = AFIPCookieManager.class.getDeclaredField("ourInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        CookieHandler.setDefault(null);
        AFIPCookieManager.getInstance();
        CookieManager.getInstance().removeAllCookies(null);
        if (cookie != null) {
            CookieManager.getInstance().setCookie(BASE + "/", cookie);
            CookieManager.getInstance().setCookie("https://portal.tax-agency.example/", cookie);
        }
    }

    private StandIn() {
    }
}

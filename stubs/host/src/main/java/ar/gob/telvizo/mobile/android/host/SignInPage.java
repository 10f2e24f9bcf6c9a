package ar.gob.telvizo.mobile.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Host part under Robolectric, standing in for the WebView's work on the sign-in page, since
 * Robolectric's WebView loads no pages and runs no scripts. {@link #submit} sends the page's form
 * as the user fills it in (CUIT and key, posted to the page the WebView was given), keeps the
 * session cookie of the answer in the WebView's cookie store for the agency's site and for the page
 * it redirects to (Robolectric's store ignores the cookie's Domain), tells the page's web client
 * which page finished loading (the redirect, or the form again), and answers the script that reads
 * the body of the page with that page's body.
 */
public final class SignInPage {

    /** Returns the HTTP status of the form's answer: 302 when the sign-in redirects. */
    public static int submit(Activity signInActivity, String cuit, String clave) throws IOException {
        WebView webView = find(signInActivity.getWindow().getDecorView());
        String page = shadowOf(webView).getLastLoadedUrl();
        URL form = new URL(page.contains("?") ? page.substring(0, page.indexOf('?')) : page);
        HttpURLConnection post = (HttpURLConnection) form.openConnection();
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String system = page.contains("system=") ? page.substring(page.indexOf("system=") + 7) : "";
        try (OutputStream out = post.getOutputStream()) {
            out.write(("system=" + URLEncoder.encode(system, "UTF-8") + "&cuit=" + URLEncoder.encode(cuit, "UTF-8")
                    + "&clave=" + URLEncoder.encode(clave, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        int status = post.getResponseCode();
        String location = post.getHeaderField("Location");
        String setCookie = post.getHeaderField("Set-Cookie");
        post.disconnect();
        if (status != HttpURLConnection.HTTP_MOVED_TEMP || location == null) {
            shadowOf(webView).getWebViewClient().onPageFinished(webView, page);
            return status;
        }
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie(form.getProtocol() + "://" + form.getHost() + "/", setCookie);
        cookies.setCookie(location, setCookie);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, location);
        ValueCallback<String> bodyScript = shadowOf(webView).getLastEvaluatedJavascriptCallback();
        if (bodyScript != null) {
            bodyScript.onReceiveValue(JSONObject.quote(body(location, cookies.getCookie(location))));
        }
        return status;
    }

    private static String body(String url, String cookie) throws IOException {
        HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
        get.setRequestProperty("Cookie", cookie);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = get.getResponseCode() < 400 ? get.getInputStream() : get.getErrorStream()) {
            in.transferTo(bytes);
        }
        String html = bytes.toString(StandardCharsets.UTF_8);
        int start = html.indexOf('>', html.indexOf("<body")) + 1;
        int end = html.indexOf("</body>");
        return start > 0 && end > start ? html.substring(start, end) : html;
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private SignInPage() {
    }
}

/*
 * Routes cookie handling for the java.net stack through the WebView cookie store, so connections
 * that use the default CookieHandler and web views share one set of cookies. The singleton's
 * constructor installs a java.net.CookieManager subclass as the process-wide default handler. Its
 * put copies Set-Cookie and Set-Cookie2 response headers into the WebView store, and its get
 * builds a Cookie request header from that store. getCookieValue reads cookies for a URL through
 * that same get, and clear empties both stores.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.seginfo;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AFIPCookieManager {

    /**
     * Created lazily by getInstance; building it replaces the default CookieHandler for the whole
     * process.
     */
    private static AFIPCookieManager ourInstance;

    private java.net.CookieManager mCookieManager = null;
    private CookieManager mWebkitCookieManager = CookieManager.getInstance();

    private AFIPCookieManager() {
        // Bridges java.net cookie handling to the WebView cookie store
        mCookieManager = new java.net.CookieManager() {

            // Each header value goes unchanged to the WebView store under the full URI string; a
            // null URI or header map is ignored without error, and the superclass store is not
            // filled here.
            @Override
            public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {

                if (uri != null && responseHeaders != null) {
                    String url = uri.toString();

                    for (String headerKey : responseHeaders.keySet()) {
                        // Header names are compared case-insensitively, as HTTP requires; the null
                        // check skips keys such as the status-line entry that HttpURLConnection
                        // reports under null.
                        if (headerKey != null && (headerKey.equalsIgnoreCase("Set-Cookie2")
                                || headerKey.equalsIgnoreCase("Set-Cookie"))) {

                            for (String headerValue : responseHeaders.get(headerKey)) {
                                mWebkitCookieManager.setCookie(url, headerValue);
                            }
                        }
                    }
                }
            }

            // Returns a map holding one "Cookie" entry with the whole WebView cookie string, or an
            // empty map when the store has none for the URL; null arguments throw instead of
            // returning null.
            @Override
            public Map<String, List<String>> get(URI uri, Map<String, List<String>> paramMap) throws IOException {

                Map<String, List<String>> reqHeaders = null;
                if (uri != null && paramMap != null) {
                    String url = uri.toString();

                    reqHeaders = new HashMap<String, List<String>>();

                    String cookie = mWebkitCookieManager.getCookie(url);
                    if (cookie != null) {
                        reqHeaders.put("Cookie", Arrays.asList(cookie));
                    }
                } else {
                    throw new IllegalArgumentException("Argument is null");
                }
                return reqHeaders;
            }
        };
        mCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // From here on, HttpURLConnection and any other CookieHandler user consult this bridge on
        // every request and response.
        CookieHandler.setDefault(mCookieManager);
    }

    public static synchronized AFIPCookieManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new AFIPCookieManager();
        }
        return ourInstance;
    }

    private List<HttpCookie> getCookies() {
        if (mCookieManager == null) {
            return null;
        } else {
            return mCookieManager.getCookieStore().getCookies();
        }
    }

    public void clear() {

        if (mCookieManager != null) {
            mCookieManager.getCookieStore().removeAll();
        }

        if (mWebkitCookieManager != null) {
            // removeAllCookies with a callback exists only from API 21. The callback discards its
            // result, so clearing finishes asynchronously and callers cannot wait for it; older
            // versions use the synchronous removeAllCookie.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebkitCookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean value) {
                        //NOP
                    }
                });
            } else {
                mWebkitCookieManager.removeAllCookie();
            }
        }

    }

    private boolean isCookieManagerEmpty() {
        return mCookieManager == null || mCookieManager.getCookieStore().getCookies().isEmpty();
    }

    /**
     * Each cookie entry is followed by "; ", so a WebView string "a=1; b=2" comes back as "a=1;
     * b=2; ". The result is the empty string when there are no cookies or the location cannot be
     * parsed as a URI.
     */
    public String getCookieValue(String authlocation) {

        String cookies = "";

        if (mCookieManager != null) {
            try {
                // An empty map is passed because the overridden get throws on a null map.
                Map<String, List<String>> cookiesMap = mCookieManager.get(
                        new URI(authlocation),
                        new HashMap<String, List<String>>());

                if (cookiesMap.containsKey("Cookie")) {
                    for (String cookie : cookiesMap.get("Cookie")) {
                        cookies += String.format("%s; ", cookie);
                    }
                }
            } catch (IOException | URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return cookies;
    }
}

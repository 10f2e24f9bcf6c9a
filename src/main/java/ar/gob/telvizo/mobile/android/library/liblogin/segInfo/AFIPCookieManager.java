/*
 * Bridges java.net cookie handling to the Android WebView cookie store, so cookies from
 * HttpURLConnection-style code and from WebViews end up in one place. The singleton is created
 * lazily by getInstance. Its constructor installs an anonymous java.net.CookieManager as the
 * JVM-wide CookieHandler, so the bridge is active only after the first getInstance call. That
 * subclass's put and get write and read the WebView store. getCookieValue sends a URL through the
 * same get path and joins the values it returns. clear empties both the java.net store and the
 * WebView store.
 */
package ar.gob.telvizo.mobile.android.library.liblogin.segInfo;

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
     * Created on first getInstance; the synchronized accessor makes concurrent first calls build
     * one instance and register the default handler once.
     */
    private static AFIPCookieManager ourInstance;

    private java.net.CookieManager mCookieManager = null;

    /**
     * WebView-side store, fetched once when the singleton is built.
     */
    private CookieManager mWebkitCookieManager = CookieManager.getInstance();

    /**
     * Header name under which get returns the WebView cookie string; getCookieValue looks up the
     * same key.
     */
    public static final String COOKIE = "Cookie";

    public static synchronized AFIPCookieManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new AFIPCookieManager();
        }
        return ourInstance;
    }

    private AFIPCookieManager() {
        // Bridges java.net cookie handling to the WebView cookie store
        mCookieManager = new java.net.CookieManager() {
            @Override
            public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
                // Null arguments are ignored quietly here, whereas get throws for them.
                if (uri == null || responseHeaders == null) {
                    return;
                }

                String uriStr = uri.toString();

                for (String headerKey : responseHeaders.keySet()) {
                    // Only Set-Cookie and Set-Cookie2 keys pass, compared case-insensitively; the
                    // null check comes first so equalsIgnoreCase is never called on a null key.
                    if (headerKey == null || (!headerKey.equalsIgnoreCase("Set-Cookie2") && !headerKey.equalsIgnoreCase("Set-Cookie"))) {
                        continue;
                    }
                    // Each header value is handed whole to setCookie for the full URI string, so
                    // two Set-Cookie values lead to two setCookie calls.
                    for (String headerValue : responseHeaders.get(headerKey)) {
                        mWebkitCookieManager.setCookie(uriStr, headerValue);
                    }
                }
            }

            @Override
            public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
                if (uri == null || requestHeaders == null) {
                    throw new IllegalArgumentException("Argument is null");
                }
                String uriStr = uri.toString();
                Map<String, List<String>> stringListMap = new HashMap<>();

                // getCookie gives one request-style string such as "a=1; b=2", or null when
                // nothing matches, so the map holds either one Cookie entry with a single element
                // or nothing.
                String cookieValue = mWebkitCookieManager.getCookie(uriStr);
                if (cookieValue != null) {
                    stringListMap.put(COOKIE, Arrays.asList(cookieValue));
                }
                return stringListMap;
            }
        };
        mCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        // Makes this instance the process-wide default, so java.net requests made afterwards read
        // and write WebView cookies.
        CookieHandler.setDefault(mCookieManager);
    }

    private List<HttpCookie> getCookies() {
        if (mCookieManager == null) return null;

        return mCookieManager.getCookieStore().getCookies();
    }

    public void clear() {
        if (mCookieManager != null) {
            mCookieManager.getCookieStore().removeAll();
        }
        if (mWebkitCookieManager != null) {
            // removeAllCookies runs asynchronously and the callback does nothing, so WebView
            // cookies may still be readable right after clear returns.
            mWebkitCookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean aBoolean) {
                }
            });
        }
    }

    private boolean isCookieManagerEmpty() {
        return mCookieManager == null || mCookieManager.getCookieStore().getCookies().isEmpty();
    }

    /**
     * Appends "; " after each Cookie value, so a WebView string "a=1; b=2" comes back as "a=1;
     * b=2; ". A URISyntaxException or IOException is swallowed and yields "".
     */
    public String getCookieValue(String urlString) {
        StringBuilder cookies = new StringBuilder();
        if (mCookieManager != null) {
            try {
                // An empty header map is passed because get throws IllegalArgumentException on a
                // null map.
                Map<String, List<String>> headers = mCookieManager.get(new URI(urlString), new HashMap<>());
                if (headers.containsKey(COOKIE)) {
                    List<String> data = headers.get(COOKIE);
                    if (data != null) {
                        for (String value : data) {
                            cookies.append(String.format("%s; ", value));
                        }
                    }
                }
            } catch (IOException | URISyntaxException ignored) {}
        }

        return cookies.toString();
    }
}

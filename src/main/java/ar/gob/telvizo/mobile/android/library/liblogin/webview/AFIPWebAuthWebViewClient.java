/*
 * Watches WebView resource loads. For URLs whose host is the configured application host or one of
 * its subdomains, it fetches the same URL again through an OkHttp client from SafeOkHttpClient and
 * records that response's headers. Both shouldInterceptRequest overloads share the host check and
 * the fetch, and return null so the WebView still loads the resource itself. Headers build up in a
 * concurrent map exposed by getApplicationHeaders, and a later response overwrites an earlier
 * value under the same name.
 */
package ar.gob.telvizo.mobile.android.library.liblogin.webview;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ar.gob.telvizo.mobile.android.library.liblogin.okhttpclient.SafeOkHttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AFIPWebAuthWebViewClient extends WebViewClient {

    private OkHttpClient mHttpClient;
    private final String mApplicationHost;
    private Context mContext;
    /**
     * ConcurrentHashMap because WebView calls shouldInterceptRequest off the UI thread, possibly
     * from several threads; values are never null since handleRequest defaults them to "".
     */
    private Map<String, String> mApplicationHeaders;


    public AFIPWebAuthWebViewClient(String host, Context context) {
        super();

        mApplicationHost = host;
        mContext = context;
        mHttpClient = SafeOkHttpClient.getSafeOkHttpClient(mContext);
        mApplicationHeaders = new ConcurrentHashMap<>();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Log.d("AFIPWebAuthWVClient", "request: " + request.getUrl().toString());
        Log.d("AFIPWebAuthWVClient", "aplicationHost: " + mApplicationHost);

        // A match triggers a blocking re-fetch on this background thread before returning null,
        // which delays that resource's load by one extra round trip.
        if (request.getUrl() != null && isRequestFromApplicationHost(request.getUrl().toString())) {
            handleRequest(request.getUrl().toString());
            return null;
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Log.d("url:", url);

        if (isRequestFromApplicationHost(url)) {
            handleRequest(url);
            return null;
        }
        return super.shouldInterceptRequest(view, url);
    }

    private boolean isRequestFromApplicationHost(String url) {
        if (url == null || mApplicationHost == null || mApplicationHost.isEmpty()) {
            return false;
        }
        String requestHost = Uri.parse(url).getHost();
        if (requestHost == null) {
            return false;
        }
        String expectedHost = Uri.parse(mApplicationHost).getHost();
        if (expectedHost == null) {
            expectedHost = mApplicationHost;
        }
        // Locale.ROOT keeps lowercasing independent of the device locale, such as Turkish dotted-i
        // rules.
        requestHost = requestHost.toLowerCase(java.util.Locale.ROOT);
        expectedHost = expectedHost.toLowerCase(java.util.Locale.ROOT);
        return requestHost.equals(expectedHost) || requestHost.endsWith("." + expectedHost);
    }

    // Fetches the URL separately and stores the response headers
    private void handleRequest(String url) {
        try {
            // The OkHttp builder rejects non-http(s) URLs with IllegalArgumentException, which the
            // outer catch logs.
            Request okHttpRequest = new Request.Builder().url(url).build();

            Call call = mHttpClient.newCall(okHttpRequest);
            // try-with-resources closes the response and frees the connection; only headers are
            // read, never the body.
            try (Response response = call.execute()) {
                Set<String> headerNames = response.headers().names();

                for (String headerName : headerNames) {
                    // header(name, "") returns the last value for a name, so repeated headers such
                    // as Set-Cookie keep just one entry.
                    String headerBody = response.header(headerName, "");
                    Log.d("AFIPWebAuthWVClient", "header name: " + headerName);
                    mApplicationHeaders.put(headerName, headerBody);
                }
            }
        } catch (Exception e) {
            Log.w("AFIPWebAuthWVClient", "header fetch failed for: " + url, e);
        }
    }

    /**
     * Returns the live map, not a copy, so callers see entries appear as background fetches
     * finish.
     */
    public Map<String, String> getApplicationHeaders() { return mApplicationHeaders; }
}

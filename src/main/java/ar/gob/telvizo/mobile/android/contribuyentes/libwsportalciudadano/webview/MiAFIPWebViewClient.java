/*
 * Watches every page load in the WebView and, for each request URL, repeats the request with the
 * custom OkHttp client to record its response headers in a shared synchronized map read through
 * getApplicationHeaders. Both intercept methods return null after that fetch, so the WebView still
 * loads the resource itself. On an SSL error the server certificate is pulled out of the error,
 * parsed as X.509, and its public key text compared with that of each certificate found at the
 * asset root; a match lets the load continue, anything else cancels it.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalciudadano.webview;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WebViewClient that collects response headers of the loaded requests and accepts
 * SSL errors only for certificates whose public key matches one bundled in the assets.
 */

public class MiAFIPWebViewClient extends WebViewClient {

    private HashMap<String, String> mApplicationHeaders;
    private Map<String, String> mSyncHeaders;
    /**
     * Created once in the constructor and reused by every handleRequest call, so all fetches share
     * its trust setup.
     */
    private OkHttpClient mHttpClient;
    private String TAG = "MiAFIPWebViewClient";
    private Context mContext;
    private boolean enviroment = true;

    public MiAFIPWebViewClient(Context context) {
        super();
        mContext = context;
        mHttpClient = MiAFIPSafeOkHttpClient.getSafeOkHttpClient(context);
        mApplicationHeaders = new HashMap<String,String>();
        // Intercept callbacks run on WebView worker threads, so all writes and reads go through
        // this synchronized view; a header name seen again overwrites the earlier value, leaving
        // the latest value per name across all requests.
        mSyncHeaders = Collections.synchronizedMap(mApplicationHeaders);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Log.d("MiAFIPWebViewClient", "request: " + request.getUrl().toString());
        // The null check guards getUrl before it is turned into a string for the host test and the
        // fetch.
        if (request.getUrl() != null && isRequestFromApplicationHost(request.getUrl().toString()))
        {
            handleRequest(request.getUrl().toString());
        }
        else
        {
            return super.shouldInterceptRequest(view, request);
        }
        // Null tells the WebView to fetch the resource on its own; the OkHttp call above only
        // harvests headers.
        return null;
    }

    /**
     * String-URL overload kept for callers that still invoke the older callback; it applies the
     * same fetch-then-return-null rule.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url)
    {
        Log.d("url:", url);
        if (isRequestFromApplicationHost(url))
        {
            handleRequest(url);
        }
        else
        {
            return super.shouldInterceptRequest(view, url);
        }
        return null;
    }

    private void handleRequest(String url)
    {
        try
        {
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            // execute blocks until the response arrives, which is allowed here because intercept
            // callbacks are off the UI thread; closing the response releases its connection.
            try (Response response = this.mHttpClient.newCall(request).execute()) {
                Set<String> names = response.headers().names();
                for(String name : names) {
                    // header returns the last value for a repeated name, so two Set-Cookie headers
                    // leave only the second one in the map.
                    String value = response.header(name, "");
                    Log.d("AFIPWebAuthWVClient","header name: "+name + "header body: "+value);
                    mSyncHeaders.put(name, value);
                }
            }
        } catch(Exception e)
        {
            // Failures are ignored; the headers collected so far are kept
        }
    }

    private boolean isRequestFromApplicationHost(String url)
    {
            // Accepts any URL, so every request with a non-null URL reaches handleRequest.
            return true;

    }

    public Map<String, String> getApplicationHeaders()
    {
        // Returns the live synchronized map, not a copy; callers iterating it must synchronize on
        // it.
        return mSyncHeaders;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.d(TAG, "onReceivedSslError : "+ error.toString());
        // SslCertificate is stored into a Bundle so its encoded bytes can be read from the
        // x509-certificate key and parsed as a standard certificate; null bytes fall through to
        // cancel.
        Bundle bundle = SslCertificate.saveState(error.getCertificate());
        byte[] bytes = bundle.getByteArray("x509-certificate");
        X509Certificate x509Certificate;
        if (bytes != null) {
            try {
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                Certificate cert = certFactory.generateCertificate(new ByteArrayInputStream(bytes));
                x509Certificate = (X509Certificate) cert;
            } catch (CertificateException e) {
                handler.cancel();
                return;
            }
            // Matching uses the printed form of the public key, so a reissued certificate with the
            // same key still matches.
            String keyAdji = x509Certificate.getPublicKey().toString();
            CertificateFactory ca = null;
            try {
                ca = CertificateFactory.getInstance("X.509");
                AssetManager am = mContext.getAssets();
                // Lists only the top-level asset entries; every file there is tried, and ones that
                // are not certificates throw, are logged and skipped.
                String[] assetList = am.list("");
                // Proceed only if the server key matches one of the bundled certificates
                for (String assetPath : assetList) {
                    try (InputStream caInput = new BufferedInputStream(am.open("" + assetPath))) {
                        Certificate caC = ca.generateCertificate(caInput);
                        String savedKey = caC.getPublicKey().toString();
                        if (savedKey.equals(keyAdji)) {
                            handler.proceed();
                            return;
                        }
                    } catch (Exception ee) {
                        Log.e(TAG, ee.getMessage());
                    }
                }
            } catch (Exception e){
                Log.d("Exception:",e.toString());
            }
        }
        // Reached when the bytes are missing, no asset key matches, or listing the assets fails,
        // so the load is refused.
        handler.cancel();
    }
}

/*
 * Customizes a WebView so that each resource request is repeated through the certificate-aware
 * OkHttp client to collect response headers, and so that TLS errors are resolved against
 * certificates bundled in the app's assets. handleRequest fetches the URL with mHttpClient and
 * merges the response headers into mApplicationHeaders, after which the WebView loads the resource
 * itself. getApplicationHeaders returns a copy of the accumulated map. onReceivedSslError cancels
 * on host, date or validity errors, and otherwise proceeds only when the server certificate's
 * public key matches the key of a certificate asset.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MiAFIPWebViewClient extends WebViewClient {
    private String TAG = "MiAFIPWebViewClient";
    /**
     * This map is shared between WebView loader threads and callers of getApplicationHeaders, so
     * every access synchronizes on the map itself. Headers from later responses overwrite earlier
     * values with the same name.
     */
    private HashMap<String, String> mApplicationHeaders;
    private boolean enviroment = true;
    private Context mContext;
    private OkHttpClient mHttpClient;

    public MiAFIPWebViewClient(Context context) {
        mContext = context;
        // Building the client also replaces the process-wide HttpsURLConnection socket factory.
        mHttpClient = MiAFIPSafeOkHttpClient.getSafeOkHttpClient(context);
        mApplicationHeaders = new HashMap<>();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Log.d(TAG, "request: " + request.getUrl().toString());
        if (request.getUrl() != null) {
            if (isRequestFromApplicationHost(request.getUrl().toString())) {
                // The header fetch is a separate network call made synchronously on the loader
                // thread. The resource itself is still loaded through the default result returned
                // below.
                handleRequest(request.getUrl().toString());
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Log.d("url:", url);
        if (isRequestFromApplicationHost(url)) {
            handleRequest(url);
            // Returning null makes the WebView load the URL itself once the header fetch has
            // finished.
            return null;
        } else {
            return super.shouldInterceptRequest(view, url);
        }
    }

    /**
     * Si la request corresponde a un recurso interno de la aplicacion, se recupera su contenido por el canal seguro
     * y se toman sus headers.
     *
     * @param url Url a recuperar
     */
    private void handleRequest(String url) {
        Log.d(TAG, "Handle request : " + url);
        try {
            Request httpRequest = new Request.Builder()
                    .url(url)
                    .build();
            // try-with-resources closes the response together with its body, which is never read
            // here; only the headers are used.
            try (Response httpResponse = mHttpClient.newCall(httpRequest).execute()) {
                for (String name : httpResponse.headers().names()) {
                    // header(name, "") returns the last value of a repeated header, so a
                    // multi-valued header keeps a single entry.
                    String value = httpResponse.header(name, "");
                    Log.d("AFIPWebAuthWVClient", "header name: " + name + "header body: " + value);
                    synchronized (mApplicationHeaders) {
                        mApplicationHeaders.put(name, value);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * @return Lista de los headers recuperados
     */
    public Map<String, String> getApplicationHeaders() {
        synchronized (mApplicationHeaders) {
            // A copy is returned so that callers can iterate over it without holding the lock
            // while loader threads keep writing.
            return new HashMap<>(mApplicationHeaders);
        }
    }

    /**
     * Obtiene el publickey del certificado a validar y el publickey de los certificados incluidos en el APK,
     * si son iguales y el unico error es que la cadena no es de confianza se acepta el certificado del servidor,
     * si no se cancela la comunicación.
     */
    @SuppressLint("TrustAllX509TrustManager")
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.d(TAG, "onReceivedSslError : " + error.toString());
        // Any of these errors cancels the load outright. Only errors outside this list, such as an
        // untrusted chain, reach the key comparison below.
        if (error.hasError(SslError.SSL_IDMISMATCH)
                || error.hasError(SslError.SSL_EXPIRED)
                || error.hasError(SslError.SSL_NOTYETVALID)
                || error.hasError(SslError.SSL_DATE_INVALID)
                || error.hasError(SslError.SSL_INVALID)) {
            handler.cancel();
            return;
        }
        SslCertificate cert = error.getCertificate();
        // The saved Bundle carries the encoded certificate under the "x509-certificate" key, and
        // those bytes are parsed again as X.509. When the array is absent, the method falls
        // through to cancel.
        Bundle bundle = SslCertificate.saveState(cert);
        byte[] bytes = bundle.getByteArray("x509-certificate");
        if (bytes != null) {
            X509Certificate x509Cert;
            try {
                x509Cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(bytes));
            } catch (CertificateException e) {
                MiAFIPFirebaseService.logException(e);
                handler.cancel();
                return;
            }
            PublicKey key = x509Cert.getPublicKey();
            // Keys are compared by their toString text, so a match depends on both keys rendering
            // identically.
            String keyString = key.toString();
            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                //Obtener los certificados incluidos en la aplicacion
                AssetManager assetManager = mContext.getAssets();
                // This lists every top-level asset. An asset that fails to parse as a certificate
                // throws inside the loop and is logged and skipped, so assets that are not
                // certificates do not stop the search.
                String[] certificateFiles = assetManager.list("");
                for (String certificateFile : certificateFiles) {
                    try (InputStream caInput = new BufferedInputStream(assetManager.open(certificateFile))) {
                        Certificate appCert = certificateFactory.generateCertificate(caInput);
                        //Obtener el publickey del certificado incluido
                        PublicKey appKey = appCert.getPublicKey();
                        String appKeyString = appKey.toString();
                        //Comparar publickey del certificado incluido con el certificado recibido
                        if (appKeyString.equals(keyString)) {
                            // The first asset with a matching key accepts the connection. If none
                            // matches, the loop ends and the load is cancelled below.
                            handler.proceed();
                            return;
                        }
                    } catch (Exception e) {
                        MiAFIPFirebaseService.logException(e);
                        Log.e(TAG, e.getMessage());
                    }
                }
            } catch (Exception e) {
                MiAFIPFirebaseService.logException(e);
                Log.d("Exception:", e.toString());
            }
        }
        handler.cancel();
    }


    /**
     * Todas las requests se consideran de la aplicacion.
     */
    private boolean isRequestFromApplicationHost(String url) {
        return true;
    }
}

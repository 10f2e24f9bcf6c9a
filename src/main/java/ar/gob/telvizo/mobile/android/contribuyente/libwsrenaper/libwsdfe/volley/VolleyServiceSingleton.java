/*
 * Holds one process-wide Volley request queue whose HTTPS connections use an SSL socket factory
 * built from the trust managers passed on first creation. Whichever getInstance overload runs
 * first fixes those trust managers; later calls return the existing instance and ignore their
 * arguments. The custom HurlStack applies that factory and a charset request property to every
 * connection Volley opens.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class VolleyServiceSingleton {

    private RequestQueue mRequestQueue;

    /**
     * Created lazily by the first getInstance call and never replaced afterwards.
     */
    private static VolleyServiceSingleton ourInstance;


    public static VolleyServiceSingleton getInstance(Context context) {
        if (ourInstance == null)
            ourInstance = new VolleyServiceSingleton(context, null);
        return ourInstance;
    }

    public static VolleyServiceSingleton getInstance(Context context, TrustManager[] customTrustManager) {
        if (ourInstance == null)
            ourInstance = new VolleyServiceSingleton(context, customTrustManager);
        return ourInstance;
    }

    private VolleyServiceSingleton(Context context, TrustManager[] customTrustManager) {

        SSLSocketFactory appSSLSocketFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // With a null trust manager array the context uses the platform's default trust
            // managers.
            sc.init(null, customTrustManager, null);
            appSSLSocketFactory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e1) {
            // On failure the error is only printed and the factory stays null.
            e1.printStackTrace();
        }

        final SSLSocketFactory finalAppSSLSocketFactory = appSSLSocketFactory; // final copy for use in the anonymous class
        HurlStack stack = new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                // Only HTTPS connections receive the socket factory; plain HTTP connections get
                // only the charset property.
                HttpURLConnection urlConnection = super.createConnection(url);
                try {
                    if (urlConnection instanceof HttpsURLConnection)
                        ((HttpsURLConnection) urlConnection).setSSLSocketFactory(finalAppSSLSocketFactory);
                    urlConnection.setRequestProperty("charset", "utf-8");
                } catch (Exception e) {
                    // Any exception while configuring is printed, and the connection is still
                    // returned.
                    e.printStackTrace();
                }
                return urlConnection;
            }
        };
        // Every request sent through this queue goes through the stack above and gets its
        // connection settings.
        mRequestQueue = Volley.newRequestQueue(context, stack);
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}

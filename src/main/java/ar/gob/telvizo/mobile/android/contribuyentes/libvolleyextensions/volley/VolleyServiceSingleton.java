/*
 * Holds one process-wide Volley RequestQueue whose HTTP stack puts a chosen TLS socket factory on
 * every https connection and adds a "charset" request property of utf-8. The three private
 * constructors differ only in how that factory is built: an SSLContext from an array of trust
 * managers, or SSLSocketFactoryExtended from one trust manager or from null. Whichever getInstance
 * overload runs first creates the instance; later calls return it and ignore their arguments, so a
 * different trust manager passed afterwards has no effect.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley;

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

/** Clase para servicio de Volley opcional utilizando un patrón Singleton */
public class VolleyServiceSingleton {
    /**
     * Shared by all three getInstance overloads, so the first caller fixes the trust setup for as
     * long as the process keeps this class loaded.
     */
    private static VolleyServiceSingleton ourInstance = null;

    private RequestQueue mRequestQueue;

    private VolleyServiceSingleton(Context context, TrustManager[] trustManager) {
        // If getInstance or init throws, the error is only printed and socketFactory stays null
        // while the queue is still built.
        SSLContext sslContext = null;
        SSLSocketFactory socketFactory = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null SecureRandom make the context use its defaults; only
            // the given trust managers decide which server chains are accepted.
            sslContext.init(null, trustManager, null);
            socketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        // Copied into a final local so the anonymous HurlStack below can capture it.
        final SSLSocketFactory finalFactory = socketFactory;
        mRequestQueue = Volley.newRequestQueue(context, new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                // Only https connections get the custom socket factory; plain http is left as is.
                HttpURLConnection urlConnection = super.createConnection(url);
                // With a null factory, HttpsURLConnection.setSSLSocketFactory throws
                // IllegalArgumentException; the catch then returns the connection with its default
                // factory and without the charset property.
                try {
                    if (urlConnection instanceof HttpsURLConnection) {
                        ((HttpsURLConnection) urlConnection).setSSLSocketFactory(finalFactory);
                    }
                    urlConnection.setRequestProperty("charset", "utf-8");
                    return urlConnection;
                } catch (Exception e) {
                    e.printStackTrace();
                    return urlConnection;
                }
            }
        });
    }

    /**
     * Same request pipeline as the array constructor, but the factory comes from
     * SSLSocketFactoryExtended built around the single trust manager.
     */
    private VolleyServiceSingleton(Context context, TrustManager trustManager) {
        SSLSocketFactoryExtended sSLSocketFactory = null;
        try {
            sSLSocketFactory = new SSLSocketFactoryExtended(trustManager);
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        final SSLSocketFactoryExtended finalFactory = sSLSocketFactory;
        mRequestQueue = Volley.newRequestQueue(context, new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                HttpURLConnection urlConnection = super.createConnection(url);
                try {
                    if (urlConnection instanceof HttpsURLConnection) {
                        ((HttpsURLConnection) urlConnection).setSSLSocketFactory(finalFactory);
                    }
                    urlConnection.setRequestProperty("charset", "utf-8");
                    return urlConnection;
                } catch (Exception e) {
                    e.printStackTrace();
                    return urlConnection;
                }
            }
        });
    }

    /**
     * Used by the one-argument getInstance; passes null to SSLSocketFactoryExtended instead of a
     * trust manager.
     */
    private VolleyServiceSingleton(Context context) {
        SSLSocketFactoryExtended sSLSocketFactory = null;
        try {
            sSLSocketFactory = new SSLSocketFactoryExtended(null);
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        final SSLSocketFactoryExtended finalFactory = sSLSocketFactory;
        mRequestQueue = Volley.newRequestQueue(context, new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                HttpURLConnection urlConnection = super.createConnection(url);
                try {
                    if (urlConnection instanceof HttpsURLConnection) {
                        ((HttpsURLConnection) urlConnection).setSSLSocketFactory(finalFactory);
                    }
                    urlConnection.setRequestProperty("charset", "utf-8");
                    return urlConnection;
                } catch (Exception e) {
                    e.printStackTrace();
                    return urlConnection;
                }
            }
        });
    }

    /**
     * Creates the instance only when none exists; otherwise the context is ignored.
     */
    public static VolleyServiceSingleton getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new VolleyServiceSingleton(context);
        }

        return ourInstance;
    }

    public static VolleyServiceSingleton getInstance(Context context, TrustManager[] trustManager) {
        if (ourInstance == null) {
            ourInstance = new VolleyServiceSingleton(context, trustManager);
        }

        return ourInstance;
    }

    public static VolleyServiceSingleton getInstance(Context context, TrustManager trustManager) {
        if (ourInstance == null) {
            ourInstance = new VolleyServiceSingleton(context, trustManager);
        }

        return ourInstance;
    }

    /**
     * Every caller of any getInstance overload gets this same queue, so requests added here share
     * one connection setup.
     */
    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}

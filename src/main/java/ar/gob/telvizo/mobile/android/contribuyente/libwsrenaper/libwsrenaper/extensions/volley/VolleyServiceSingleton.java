package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley;

import android.content.Context;

import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.SSLSocketFactoryExtended;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;

/**
 * Volley Singleton para mantener una sola cola de comunicacion
 * Este comunicador puede ser accesado desde cualquier parte del aplicativo
 * mediante la invocación al contexto y se obtiene la instancia de Singleton
 */
public class VolleyServiceSingleton {
    //inicializamos una variable de tipo Singleton
    private static VolleyServiceSingleton ourInstance;
    private RequestQueue mRequestQueue;

    /**
     *  Constructor que crea la cola de peticiones
     *  usando el SSLSocketFactory con el TrustManager indicado
     */
    private VolleyServiceSingleton(Context context, TrustManager trustManager) {
        SSLSocketFactoryExtended factory = null;
        try {
            factory = new SSLSocketFactoryExtended(trustManager);
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        final SSLSocketFactoryExtended finalFactory = factory;

        mRequestQueue = Volley.newRequestQueue(context, new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                HttpURLConnection connection = super.createConnection(url);

                try {
                    if (connection instanceof HttpsURLConnection)
                        ((HttpsURLConnection) connection).setSSLSocketFactory(finalFactory);
                    connection.setRequestProperty("charset", "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return connection;
            }
        });
    }

    /**
     * Obtiene el Singleton; si no se creo nunca se crean
     * @param context Contexto
     * @return Instancia con la infromacion del Singleton
     */
    public static VolleyServiceSingleton getInstance(Context context) {
        if(ourInstance == null)
            ourInstance = new VolleyServiceSingleton(context, null);

        return ourInstance;
    }

    public static VolleyServiceSingleton getInstance(Context context, TrustManager trustManager) {
        if(ourInstance == null)
            ourInstance = new VolleyServiceSingleton(context, trustManager);

        return ourInstance;
    }

    /**
     * Obtiene la cola de peticiones del request
     * @return Cola de peticiones
     */
    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}

/*
 * Builds an OkHttpClient whose TLS layer trusts the certificates read from five bundled asset
 * files, and installs the same socket factory as the process-wide default for HttpsURLConnection.
 * createCustomKeyStore parses each asset as X.509 and stores it under its own alias in an empty
 * in-memory KeyStore. getSafeOkHttpClient passes that store to CompositeX509TrustManager,
 * initializes a TLS SSLContext with the resulting managers, and sets 60-second connect, write and
 * read timeouts. Any failure in either step is rethrown as an unchecked RuntimeException, so a
 * missing or malformed asset aborts client creation.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webview;

import android.content.Context;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.seginfo.ca.CompositeX509TrustManager;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * OKHTTPClient de uso general que agrega los certificados root necesarios. Es importante usar las instancias que devuelve este metodo, ya que tambien agregan los mimos certificados al HttpsUrlConnection
 */
public class MiAFIPSafeOkHttpClient extends OkHttpClient {
    public static OkHttpClient getSafeOkHttpClient(Context ctx) {
        try {
            KeyStore store = createCustomKeyStore(ctx);
            TrustManager[] trustManagers = CompositeX509TrustManager.getTrustManagers(store);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // This has an effect beyond the returned client: every HttpsURLConnection created
            // afterwards in the process uses this factory, and each call replaces the default
            // installed by the previous call.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp needs the trust manager that matches the socket factory. The first entry is
            // cast to X509TrustManager, so the array must be non-empty and hold an X509 manager at
            // index 0; otherwise this throws and the exception is wrapped below.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            builder.connectTimeout(60, TimeUnit.SECONDS);
            builder.writeTimeout(60, TimeUnit.SECONDS);
            builder.readTimeout(60, TimeUnit.SECONDS);

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static KeyStore createCustomKeyStore(Context context) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // Each asset is opened, parsed and closed in its own try/finally, so the stream is
            // released even when parsing fails.
            InputStream caInput = new BufferedInputStream(context.getAssets().open("portalcfhomo.pem"));
            Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
            } finally {
                caInput.close();
            }

            InputStream caInput2 = new BufferedInputStream(context.getAssets().open("internethomo.pem"));
            Certificate ca2;
            try {
                ca2 = cf.generateCertificate(caInput2);
            } finally {
                caInput2.close();
            }

            InputStream caInput4 = new BufferedInputStream(context.getAssets().open("authhomo.pem"));
            Certificate ca4;
            try {
                ca4 = cf.generateCertificate(caInput4);
            } finally {
                caInput4.close();
            }

            InputStream caInput5 = new BufferedInputStream(context.getAssets().open("cloudhomo_afip_gob_ar.pem"));
            Certificate ca5;
            try {
                ca5 = cf.generateCertificate(caInput5);
            } finally {
                caInput5.close();
            }

            InputStream caInputDev = new BufferedInputStream(context.getAssets().open("2k3dev.telvizo.gob.ar"));
            Certificate caDev;
            try {
                caDev = cf.generateCertificate(caInputDev);
            } finally {
                caInputDev.close();
            }

            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with a null stream creates an empty store, and a store must be loaded before
            // setCertificateEntry can be called on it.
            keyStore.load(null, null);
            // Aliases only need to be distinct within the store; reusing one would overwrite the
            // certificate stored earlier under that alias.
            keyStore.setCertificateEntry("ca", ca);
            keyStore.setCertificateEntry("ca2", ca2);
            keyStore.setCertificateEntry("ca4", ca4);
            keyStore.setCertificateEntry("ca5", ca5);
            keyStore.setCertificateEntry("caDev", caDev);

            return keyStore;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

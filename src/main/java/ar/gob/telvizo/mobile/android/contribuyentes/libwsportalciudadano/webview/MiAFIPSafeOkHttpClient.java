/*
 * Builds an OkHttp client whose TLS trust comes from a key store filled with four X.509
 * certificates read from the app's assets. createCustomKeyStore parses the asset files into store
 * entries, then getSafeOkHttpClient turns that store into trust managers through
 * CompositeX509TrustManager and initializes a TLS SSLContext with them. The resulting socket
 * factory is installed both in the new client and as the process-wide HttpsURLConnection default,
 * so later HttpsURLConnection users share the same trust. Any failure in either method is rethrown
 * wrapped in a RuntimeException, so callers never receive a partly configured client.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalciudadano.webview;

import android.content.Context;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.seginfo.ca.CompositeX509TrustManager;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 *  Builds an OkHttpClient that trusts the certificates bundled in the assets.
 */

public class MiAFIPSafeOkHttpClient extends OkHttpClient {

    public static OkHttpClient getSafeOkHttpClient(Context context) {
        try {
            // Create trust managers backed by the custom key store
            TrustManager[] trustAllCerts = CompositeX509TrustManager.getTrustManagers(createCustomKeyStore(context));
            // Install the trust managers
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers means no client certificate is offered, and a null SecureRandom
            // lets the provider pick its default source.
            sslContext.init(null, trustAllCerts, null);
            // Create an ssl socket factory with those trust managers
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // Set HttpsURLConnection to be compatible.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp needs the trust manager next to the factory; this takes the first element, so
            // getTrustManagers must return a non-empty array whose first entry is an
            // X509TrustManager, otherwise the cast or index error becomes a RuntimeException.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager)trustAllCerts[0]);
            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static KeyStore createCustomKeyStore(Context context) {
        try {

            // Load CAs from the assets
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate ca, ca2, ca4, ca5;
            // Each stream is closed as soon as its certificate is parsed; a missing asset throws
            // an IOException that aborts the whole store.
            try (InputStream caInput = new BufferedInputStream(context.getAssets().open("portalcfhomo.pem"))) {
                ca = cf.generateCertificate(caInput);
            }
            try (InputStream caInput2 = new BufferedInputStream(context.getAssets().open("internethomo.pem"))) {
                ca2 = cf.generateCertificate(caInput2);
            }
            try (InputStream caInput4 = new BufferedInputStream(context.getAssets().open("authhomo.pem"))) {
                ca4 = cf.generateCertificate(caInput4);
            }
            try (InputStream caInput5 = new BufferedInputStream(context.getAssets().open("cloudhomo_afip_gob_ar.pem"))) {
                ca5 = cf.generateCertificate(caInput5);
            }
            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with a null stream and password creates an empty store, which must happen
            // before setCertificateEntry can be called.
            keyStore.load(null, null);
            // Aliases must differ, since setting an alias that already exists replaces the earlier
            // certificate.
            keyStore.setCertificateEntry("ca", ca);
            keyStore.setCertificateEntry("ca2", ca2);
            keyStore.setCertificateEntry("ca4", ca4);
            keyStore.setCertificateEntry("ca5", ca5);

            return keyStore;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}

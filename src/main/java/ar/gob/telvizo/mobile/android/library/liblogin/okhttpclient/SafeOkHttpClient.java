/*
 * Builds an OkHttpClient that checks server certificates against four CA certificates bundled in
 * the app's assets. createCustomKeyStore parses each asset as X.509 and stores them in a fresh key
 * store. getSafeOkHttpClient turns that store into trust managers through
 * CompositeX509TrustManager, wraps them in a TLS context and passes the resulting socket factory
 * to the client builder. Each call also replaces the default socket factory used by
 * HttpsURLConnection for the whole process. Any failure, such as a missing asset or a certificate
 * that cannot be parsed, surfaces as an unchecked RuntimeException.
 */
package ar.gob.telvizo.mobile.android.library.liblogin.okhttpclient;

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

public class SafeOkHttpClient extends OkHttpClient {

    public static OkHttpClient getSafeOkHttpClient(Context context) {
        try {

            KeyStore trustStore = createCustomKeyStore(context);

            // Proveedores de confianza construidos a partir de nuestras CAs
            TrustManager[] trustManagers = CompositeX509TrustManager.getTrustManagers(trustStore);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing no key managers means no client certificate is offered, and a null random
            // source selects the default one.
            sslContext.init(null, trustManagers, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            // As a side effect, every HttpsURLConnection opened afterwards in this process also
            // uses these trust managers, not only this client.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);

            // Crea un cliente OkHttpClient con el TrustManager generado
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp needs the trust manager that backs the socket factory. The first entry is
            // cast, and an empty array or an entry that is not an X509TrustManager ends up in the
            // catch below.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
            return builder.build();

        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static KeyStore createCustomKeyStore(Context context) {

        try {
            String ROOTCA = "AFIP_root_CA.crt";
            CertificateFactory factoryROOTCA = CertificateFactory.getInstance("X.509");
            Certificate caROOTCA;
            // try-with-resources closes the asset stream even when parsing throws.
            try (InputStream caInputROOTCA = new BufferedInputStream(context.getAssets().open(ROOTCA))) {
                caROOTCA = factoryROOTCA.generateCertificate(caInputROOTCA);
            }

            String ROOTCA2 = "AFIP_ROOT_CA2.pem";
            CertificateFactory factoryROOTCA2 = CertificateFactory.getInstance("X.509");
            Certificate caROOTCA2;
            try (InputStream caInputROOTCA2 = new BufferedInputStream(context.getAssets().open(ROOTCA2))) {
                caROOTCA2 = factoryROOTCA2.generateCertificate(caInputROOTCA2);
            }

            String ROOTCA3 = "afip_root_ca.pem";
            CertificateFactory factoryROOTCA3 = CertificateFactory.getInstance("X.509");
            Certificate caROOTCA3;
            try (InputStream caInputROOTCA3 = new BufferedInputStream(context.getAssets().open(ROOTCA3))) {
                caROOTCA3 = factoryROOTCA3.generateCertificate(caInputROOTCA3);
            }

            String ROOTCA4 = "intranetqa-afip-gob-ar.der";
            CertificateFactory factoryROOTCA4 = CertificateFactory.getInstance("X.509");
            Certificate caROOTCA4;
            try (InputStream caInputROOTCA4 = new BufferedInputStream(context.getAssets().open(ROOTCA4))) {
                caROOTCA4 = factoryROOTCA4.generateCertificate(caInputROOTCA4);
            }

            // Crea un KeyStore que contiene nuestra confiable CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore trustStore = KeyStore.getInstance(keyStoreType);
            // Loading with null initializes an empty store, which must happen before any entries
            // can be set.
            trustStore.load(null, null);
            // The aliases must differ, because reusing one would overwrite the earlier
            // certificate.
            trustStore.setCertificateEntry("ca", caROOTCA);
            trustStore.setCertificateEntry("ca2", caROOTCA2);
            trustStore.setCertificateEntry("ca3", caROOTCA3);
            trustStore.setCertificateEntry("ca4", caROOTCA4);

            return trustStore;

        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

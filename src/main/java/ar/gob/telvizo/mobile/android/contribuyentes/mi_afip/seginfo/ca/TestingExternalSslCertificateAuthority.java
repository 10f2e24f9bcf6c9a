/*
 * Builds a trust manager for testing that accepts a chain when either the platform's default trust
 * store or a keystore of five bundled certificates validates it. customTrustManager parses each
 * certificate file from the app assets with one X.509 CertificateFactory and stores it under its
 * own alias in a fresh in-memory keystore. It then wraps that keystore together with the system
 * trust store in UnifiedTrustManager. setCustomCertificateAuthority feeds that manager into a TLS
 * SSLContext and makes its socket factory the default for every later HttpsURLConnection. Any
 * failure along the way is printed, and null is returned.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.seginfo.ca;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TestingExternalSslCertificateAuthority {

    public static X509TrustManager customTrustManager(Context context) {
        try {
            // One X.509 factory parses all five asset files. Each file must hold a certificate in
            // a format generateCertificate accepts, such as DER or PEM.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            Certificate ca;
            // try-with-resources closes each asset stream even when parsing throws. A missing
            // asset raises an IOException that reaches the outer catch, so the whole method
            // returns null rather than a manager with fewer certificates.
            try (InputStream caInput = new BufferedInputStream(context.getAssets().open("servicioscfhomoext.afip.gob.ar.crt"))) {
                ca = cf.generateCertificate(caInput);
            }

            Certificate caFws;
            try (InputStream fwsInput = new BufferedInputStream(context.getAssets().open("fwshomo.afip.gov.ar.crt"))) {
                caFws = cf.generateCertificate(fwsInput);
            }

            Certificate caDesa;
            try (InputStream casDesa = new BufferedInputStream(context.getAssets().open("rootdesa.crt"))) {
                caDesa = cf.generateCertificate(casDesa);
            }

            Certificate caDeinte;
            try (InputStream casDeinte = new BufferedInputStream(context.getAssets().open("deintehomo.afip.gob.ar.crt"))) {
                caDeinte = cf.generateCertificate(casDeinte);
            }

            Certificate caInternet;
            try (InputStream casInternet = new BufferedInputStream(context.getAssets().open("internethomo.afip.gob.ar.crt"))) {
                caInternet = cf.generateCertificate(casInternet);
            }

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // The keystore must be loaded, here as empty, before setCertificateEntry is allowed.
            keyStore.load(null, null);
            // Aliases must stay distinct, because setCertificateEntry with an alias already in use
            // replaces the earlier certificate and would drop one of the five.
            keyStore.setCertificateEntry("caservicioscfhomoext", ca);
            keyStore.setCertificateEntry("fwshomo", caFws);
            keyStore.setCertificateEntry("deintehomo", caDeinte);
            keyStore.setCertificateEntry("rotodesa", caDesa);
            keyStore.setCertificateEntry("internethomo", caInternet);

            // The five bundled certificates become the local fallback, and the system trust store
            // is checked first.
            return new UnifiedTrustManager(keyStore);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Defines certificates to use in https connections
     *
     * @return Same instance of SSLContext
     */
    public static SSLContext setCustomCertificateAuthority(Context context) {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // If customTrustManager returned null, the array passed here holds null.
            sc.init(null, new TrustManager[]{customTrustManager(context)}, null);

            // Changing the default socket factory affects all HttpsURLConnection instances opened
            // afterwards in the process, not just one client.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

            return sc;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Holds a default delegate built from the system store and a local delegate built from the
     * bundled certificates. Trust checks try them in that order.
     */
    private static class UnifiedTrustManager implements X509TrustManager {
        private X509TrustManager localTrustManager, defaultTrustManager;

        public UnifiedTrustManager(KeyStore keyStore) throws KeyStoreException {
            try {
                // init(null) on the factory selects the platform default trust store. An exception
                // in either creation is printed and leaves the unassigned delegate null.
                defaultTrustManager = createTrustManager(null);
                localTrustManager = createTrustManager(keyStore);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private X509TrustManager createTrustManager(KeyStore store) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(store);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            // Only the first manager the factory returns is used, and it is cast to
            // X509TrustManager.
            return (X509TrustManager) trustManagers[0];
        }


        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                // A chain signed by a public CA passes here. A chain signed by one of the five
                // bundled certificates fails here, and the catch re-checks it with the local
                // delegate. If that also fails, its exception propagates to the TLS handshake.
                defaultTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                localTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                defaultTrustManager.checkClientTrusted(chain, authType);
            } catch (CertificateException e) {
                localTrustManager.checkClientTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            X509Certificate[] result;
            X509Certificate[] defaultCertificates;
            X509Certificate[] localCertificates;
            defaultCertificates = defaultTrustManager.getAcceptedIssuers();
            localCertificates = localTrustManager.getAcceptedIssuers();

            // The result lists the system issuers first, then the bundled ones. With 150 system
            // and 5 bundled certificates, the array has 155 entries, and the bundled issuers sit
            // at indexes 150 to 154.
            result = Arrays.copyOf(defaultCertificates, defaultCertificates.length + localCertificates.length);
            System.arraycopy(localCertificates, 0, result, defaultCertificates.length, localCertificates.length);
            return result;
        }

    }

}

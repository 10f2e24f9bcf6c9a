package ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.seginfo;

import android.content.Context;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Clase que configura la autoridad de certificados para las conexiones TLS
 */
public class ProductionSslCertificateAuthority {

    /**
     * Trust Manager que utiliza la autoridad por defecto de Android
     * y la de un KeyStore local.
     * @param context Contexto de la aplicación
     * @return TrustManager creado con el algoritmo por defecto de TrustManagerFactory
     * y la implementación del dispositivo por defecto
     */
    public static X509TrustManager customTrustManager(Context context) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) initialises an empty keystore; no certificates are added here.
            keyStore.load(null, null);
            return new UnifiedTrustManager(keyStore);

        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Administrador de certificados para conexión TLS
     * @param context Contexto de la aplicación
     * @return SSLContext con el certificado cargado
     */
    public static SSLContext setCustomCertificateAuthority(Context context) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");

            // Null key managers and a null SecureRandom make SSLContext use the provider defaults.
            sslContext.init(null, new TrustManager[]{customTrustManager(context)}, null);

            // Only to make the HttpsURLConnections work too
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());

            return sslContext;
        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * TrustManager que puede aceptar varios certificados
     */
    private static class UnifiedTrustManager implements X509TrustManager {

        private X509TrustManager defaultTrustManager, localTrustManager;

        public UnifiedTrustManager(KeyStore localKeyStore) throws KeyStoreException {
            try { //Se le puede pasar null para que use la implementación por defecto
                // A null store makes the factory use the platform's default trust anchors.
                this.defaultTrustManager = createTrustManager(null);
                this.localTrustManager   = createTrustManager(localKeyStore);
            } catch (Exception e) {
                // If either creation fails, that field stays null.
                e.printStackTrace();
            }
        }

        /**
         * Crea un Trust Manager a partir de un KeyStore
         */
        private X509TrustManager createTrustManager(KeyStore store)
                throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(store);
            TrustManager tms[] = tmf.getTrustManagers();
            // The cast assumes the first manager returned is an X509TrustManager; any other type
            // throws ClassCastException.
            return (X509TrustManager) tms[0];
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            //definido en X509TrustManager
            try {
                // The default anchors are tried first. Only a CertificateException falls through
                // to the local manager, and the local manager's exception is what the caller sees
                // when both reject the chain.
                this.defaultTrustManager.checkServerTrusted(chain, authType);
                return;
            } catch (CertificateException ce) {
                // se intenta con el TrustManager local
            }

            this.localTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                this.defaultTrustManager.checkClientTrusted(chain, authType);
                return;
            } catch (CertificateException ce) {
                // se intenta con el TrustManager local
            }

            this.localTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            X509Certificate arrDefaultCerts[] = this.defaultTrustManager.getAcceptedIssuers();
            X509Certificate arrLocalCerts[]   = this.localTrustManager.getAcceptedIssuers();

            // Default issuers come first, then local ones. For example, 140 default and 2 local
            // give 142 entries, with the local issuers at indexes 140 and 141.
            X509Certificate arrMerged[] = Arrays.copyOf(arrDefaultCerts, arrDefaultCerts.length + arrLocalCerts.length);
            System.arraycopy(arrLocalCerts, 0, arrMerged, arrDefaultCerts.length, arrLocalCerts.length);

            return arrMerged;
        }
    }
}

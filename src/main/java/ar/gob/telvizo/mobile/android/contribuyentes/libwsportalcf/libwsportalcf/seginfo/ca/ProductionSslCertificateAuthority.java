/*
 * Builds TLS trust that checks certificates against the platform's default trust anchors first and
 * falls back to a trust manager over a separate local KeyStore. customTrustManager creates that
 * KeyStore and wraps it in UnifiedTrustManager, and setCustomCertificateAuthority puts the result
 * in a TLS SSLContext whose socket factory becomes the default for HttpsURLConnection.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.seginfo.ca;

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

public class ProductionSslCertificateAuthority {

  public static X509TrustManager customTrustManager(Context context) {
    try {
      KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
      // Loading with null initializes the KeyStore as empty, so it holds no entries when given to
      // the trust manager.
      keyStore.load(null, null);
      return new UnifiedTrustManager(keyStore);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Creates a TLS SSLContext backed by the unified trust manager and sets its socket factory
   * as the default one for HttpsURLConnection.
   *
   * @param context the context passed on to the trust manager creation.
   */

  public static SSLContext setCustomCertificateAuthority(Context context) {
    try {

      SSLContext sslContext  = SSLContext.getInstance("TLS");
      sslContext.init(null, new TrustManager[] { customTrustManager(context) }, null);

      HttpsURLConnection.setDefaultSSLSocketFactory( sslContext.getSocketFactory() );
      return sslContext;
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Reached only when creating or initializing the context failed, so the default socket factory
    // is left unchanged.
    return null;
  }

  private static class UnifiedTrustManager implements X509TrustManager {

    private X509TrustManager defaultTrustManager;
    private X509TrustManager localTrustManager;

    public UnifiedTrustManager(KeyStore localKeyStore) throws KeyStoreException {
      try {
        // A null store makes the factory use the platform's default trust anchors, which is why
        // this manager is asked first.
        defaultTrustManager = createTrustManager(null);
        localTrustManager = createTrustManager(localKeyStore);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    private X509TrustManager createTrustManager(KeyStore store) throws NoSuchAlgorithmException, KeyStoreException {
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      tmf.init(store);
      TrustManager[] trustManagers = tmf.getTrustManagers();
      // Takes the first manager the factory returns and casts it, so that first entry must be an
      // X509TrustManager.
      return (X509TrustManager) trustManagers[0];
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      try {
        defaultTrustManager.checkServerTrusted(chain, authType);
      } catch (CertificateException ce) {
        // Reached only after the default manager rejects the chain; the local manager then
        // decides, and its CertificateException is the one the caller sees.
        localTrustManager.checkServerTrusted(chain, authType);
      }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      try {
        defaultTrustManager.checkClientTrusted(chain, authType);
      } catch (CertificateException ce) {
        localTrustManager.checkClientTrusted(chain, authType);
      }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
      X509Certificate[] first = defaultTrustManager.getAcceptedIssuers();
      X509Certificate[] second = localTrustManager.getAcceptedIssuers();
      // Default issuers come first, then local ones: with 3 and 2 issuers the result has length 5,
      // and indexes 3 and 4 hold the local issuers.
      X509Certificate[] result = Arrays.copyOf(first, first.length + second.length);
      System.arraycopy(second, 0, result, first.length, second.length);
      return result;
    }
  }
}

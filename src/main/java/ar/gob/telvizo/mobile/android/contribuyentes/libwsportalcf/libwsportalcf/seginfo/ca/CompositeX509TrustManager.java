package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.seginfo.ca;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Este Composite Trust Manager implementa un o mas {@link X509TrustManager}'s, que son usados en forma de cadena con una fallback list.
 * Si ninguno de los Certificate TMs puede validar el certificado en cuestion entonces se lanza una excepcion
 *
 * @see X509TrustManager
 * @see CertificateException
 */
public class CompositeX509TrustManager implements X509TrustManager {

  /**
   * Fixed at construction. Order matters, because the first manager that accepts a chain ends the
   * check.
   */
  private final List<X509TrustManager> trustManagers;

  /**
   * The list is copied, so later changes to the caller's list do not reach this instance.
   * ImmutableList rejects null elements, and an empty list makes every check fail.
   */
  public CompositeX509TrustManager(List<X509TrustManager> trustManagers) {
    this.trustManagers = ImmutableList.copyOf(trustManagers);
  }

  public CompositeX509TrustManager(KeyStore keyStore) {
    // The system default manager is tried before the one built from the given store. Either lookup
    // can return null, and ImmutableList.of then throws NullPointerException.
    this.trustManagers = ImmutableList.of(getDefaultTrustManager(), getTrustManager(keyStore));
  }

  @Override public void checkClientTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    // Each manager's CertificateException is discarded. Only a failure of all of them reaches the
    // caller, with a generic message that hides the individual causes.
    for (X509TrustManager trustManager : trustManagers) {
      try {
        trustManager.checkClientTrusted(chain, authType);
        return;
      } catch (CertificateException e) {
        // Do nothing. Just continue with next TrustManager
      }
    }

    // If we're here, none of the TrustManagers did successfully authorize the client
    throw new CertificateException("None of the TrustManagers trust this certificate chain");
  }

  @Override public void checkServerTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    // Same fallback as the client check, in list order.
    for (X509TrustManager trustManager : trustManagers) {
      try {
        trustManager.checkServerTrusted(chain, authType);
        return;
      } catch (CertificateException e) {
        // Do nothing. Just continue with next TrustManager
      }
    }

    // If we're here, none of the TrustManagers did successfully authorize the server
    throw new CertificateException("None of the TrustManagers trust this certificate chain");
  }

  @Override public X509Certificate[] getAcceptedIssuers() {
    // Issuers are concatenated in manager order and duplicates are kept: managers offering 3 and 2
    // issuers give an array of 5.
    ImmutableList.Builder<X509Certificate> builder = ImmutableList.builder();

    // Get the accepted issuers from the TrustManager
    for (X509TrustManager trustManager : trustManagers) {
      X509Certificate[] acceptedIssuers = trustManager.getAcceptedIssuers();
      for (X509Certificate issuer : acceptedIssuers) {
        builder.add(issuer);
      }
    }

    return Iterables.toArray(builder.build(), X509Certificate.class);
  }

  /**
   * Returns an array holding a single {@link CompositeX509TrustManager} built from the given KeyStore.
   *
   * @see CompositeX509TrustManager
   */
  public static TrustManager[] getTrustManagers(KeyStore keyStore) {
    return new TrustManager[] { new CompositeX509TrustManager(keyStore) };
  }

  /**
   * Returns the default Trust Manager for the current system with the default algorithm.
   * Note that this operation is kinda expensive, because it does a call to
   * {@link TrustManagerFactory#getInstance(String)}.
   *
   * @return The default Trust Manager as returned by the current system or <code>null</code>
   * in case of an error.
   */
  public static X509TrustManager getDefaultTrustManager() {
    return getTrustManager(null);
  }

  /**
   * Returns the appropriate Trust Manager according to the given KeyStore and the default
   * algorithm, as returned by {@link TrustManagerFactory#getDefaultAlgorithm()}.
   * Note that this operation is kinda expensive, because it does a call to
   * {@link TrustManagerFactory#getInstance(String)}.
   *
   * @param keyStore The KeyStore to use for initialization
   * @return The appropriate Trust Manager or <code>null</code> in case of an error.
   */
  public static X509TrustManager getTrustManager(KeyStore keyStore) {
    return getTrustManager(TrustManagerFactory.getDefaultAlgorithm(), keyStore);
  }

  /**
   * Returns the appropriate Trust Manager according to the given KeyStore and algorithm.
   * Note that this operation is kinda expensive, because it does a call to
   * {@link TrustManagerFactory#getInstance(String)}.
   *
   * @param algorithm The algorithm to use for the construction of {@link TrustManagerFactory}
   * @param keyStore The KeyStore to use for initialization
   * @return The appropriate Trust Manager or <code>null</code> in case of an error.
   */
  public static X509TrustManager getTrustManager(String algorithm, KeyStore keyStore) {
    try {
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(algorithm);
      // A null store makes the factory use the platform's default trust anchors.
      tmf.init(keyStore);

      // We actually return the first one here
      Iterable<X509TrustManager> trustManagers = Iterables.filter(Arrays.asList(tmf.getTrustManagers()),
          X509TrustManager.class);
      // Managers that are not X509TrustManager are skipped. Returns null when the factory offers
      // none.
      return Iterables.getFirst(trustManagers, null);
    } catch (NoSuchAlgorithmException | KeyStoreException ignored) {
      return null;
    }
  }

}

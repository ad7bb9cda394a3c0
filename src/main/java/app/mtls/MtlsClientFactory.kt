/*
 * Imports a PKCS#12 blob into the key store manager and, if the import reports success, builds a
 * TLS socket factory from the injected key store plus the platform default trust managers. The
 * lazy trustManagers value is shared by getX509TrustManager and createSocketFactory. Import or
 * setup failures of the listed key store and TLS exception types are reported to Diagnostics and
 * become false or null. Any other throwable is rethrown.
 */
package app.mtls

import app.core.functional.Provider
import diagnostics.Diagnostics
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.spec.InvalidKeySpecException
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

public class MtlsClientFactory internal constructor(
  private val mtlsKeyStoreManager: MtlsKeyStoreManager,
  private val keyStore: Provider<KeyStore>
) {

  // Platform default trust managers, created on first use.
  val trustManagers: Array<TrustManager> by lazy {
    val trustManagerFactory = TrustManagerFactory
      .getInstance(TrustManagerFactory.getDefaultAlgorithm())
    // A null KeyStore makes the factory use the platform's default trusted certificates.
    trustManagerFactory.init(null as KeyStore?)
    trustManagerFactory.trustManagers
  }

  // Expected key store / TLS failures are reported; anything else is rethrown.
  private fun reportFailure(throwable: Throwable) {
    when (throwable) {
      is CertificateException,
      is IOException,
      is NoSuchAlgorithmException,
      is KeyStoreException,
      is UnrecoverableKeyException,
      is KeyManagementException,
      is InvalidKeySpecException -> Diagnostics.report(WrappedThrowable(throwable))
      else -> throw throwable
    }
  }

  /**
   * Takes only the first default trust manager and casts it to X509TrustManager.
   */
  public fun getX509TrustManager(): X509TrustManager = trustManagers[0] as X509TrustManager

  /**
   * Returns true if the certificate was imported into the keystore; false otherwise.
   */
  public fun isTrusted(certificate: ByteArray): Boolean = runCatching {
    // The result is whatever importPkcs12 returns, and a reported failure yields false.
    mtlsKeyStoreManager.importPkcs12(certificate, password = EMPTY_PASSWORD)
  }.getOrElse { throwable ->
    reportFailure(throwable)
    false
  }

  public fun createSocketFactory(certificate: ByteArray): SSLSocketFactory? = runCatching {
    val isTrusted = mtlsKeyStoreManager.importPkcs12(certificate, password = EMPTY_PASSWORD)
    if (isTrusted) {
      val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
      // Built after the import so the key managers see the newly added key, with a null key
      // password.
      kmf.init(keyStore(), null)
      SSLContext.getInstance("TLS").apply {
        init(kmf.keyManagers, trustManagers, SecureRandom())
      }.socketFactory
    } else {
      // A refused import returns null, the same as a reported failure.
      null
    }
  }.getOrElse { throwable ->
    reportFailure(throwable)
    null
  }

  internal companion object {
    private val EMPTY_PASSWORD = CharArray(0)
  }

  /**
   * The original exception is kept as the cause for Diagnostics.
   */
  public class WrappedThrowable(cause: Throwable) : Error(cause)
}

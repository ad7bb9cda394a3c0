/*
 * Stores and reads one mTLS client key and its certificate chain under a fixed alias in the
 * injected key store, which is fetched from the provider again on every access. importPkcs12 loads
 * a PKCS#12 blob, takes the private key and chain of its first alias, and replaces any existing
 * entry with them. The readers return null or false when the alias is absent. Expected key store
 * exceptions are reported through Diagnostics and turned into null or false, while any other
 * throwable propagates.
 */
package app.mtls

import diagnostics.Diagnostics
import dev.zacsweers.metro.Inject
import dev.zacsweers.metro.Provider
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.NoSuchElementException

class MtlsKeyStoreManager @Inject constructor(
    private val keyStore: Provider<KeyStore>,
) {
    /**
     * Returns null both when the alias is missing and when the store has no chain for it.
     */
    fun getCertificateChain(): List<Certificate>? =
        try {
            if (!keyStore().containsAlias(MTLS_ALIAS)) {
                null
            } else {
                keyStore().getCertificateChain(MTLS_ALIAS)?.toList()
            }
        } catch (throwable: Throwable) {
            handleError(throwable)
            null
        }

    /**
     * Non-X.509 entries are dropped, and an empty result becomes null, so callers never receive an
     * empty array.
     */
    fun getCertificates(): Array<X509Certificate>? =
        getCertificateChain()
            ?.mapNotNull { certificate -> certificate as? X509Certificate }
            ?.toTypedArray()
            ?.takeIf { x509Certificates -> x509Certificates.isNotEmpty() }

    fun importPkcs12(p12Data: ByteArray, password: CharArray): Boolean =
        try {
            val p12KeyStore = KeyStore.getInstance(PFX_KEY_STORE)
            p12Data.inputStream().use { stream -> p12KeyStore.load(stream, password) }

            // Only the first alias is used; an empty PKCS#12 throws NoSuchElementException, which
            // handleError reports as "Empty aliases".
            val alias = p12KeyStore.aliases().nextElement()
            val privateKey = p12KeyStore.getKey(alias, password) as? PrivateKey
            val certChain = p12KeyStore.getCertificateChain(alias)

            // Continues only with a private key and a non-empty chain; otherwise control reaches
            // the run block, which reports and returns false.
            privateKey?.let {
                if (certChain == null || certChain.isEmpty()) null else Pair(it, certChain)
            }?.let { (key, chain) ->
                if (keyStore().containsAlias(MTLS_ALIAS)) {
                    // The old entry is deleted first so that the imported key fully replaces it.
                    keyStore().deleteEntry(MTLS_ALIAS)
                }
                val entry = KeyStore.PrivateKeyEntry(key, chain)
                // Stored with a null protection parameter, matching the null password that
                // getPrivateKey passes when reading.
                keyStore().setEntry(MTLS_ALIAS, entry, null)
                true
            } ?: run {
                Diagnostics.reporter.report(MtlsException("Invalid PKCS#12: missing key or certificates"))
                false
            }
        } catch (throwable: Throwable) {
            handleError(throwable)
            false
        }

    fun getPrivateKey(): PrivateKey? =
        try {
            if (!keyStore().containsAlias(MTLS_ALIAS)) {
                null
            } else {
                keyStore().getKey(MTLS_ALIAS, null) as? PrivateKey
            }
        } catch (throwable: Throwable) {
            handleError(throwable)
            null
        }

    fun hasClientKey(): Boolean =
        try {
            // isKeyEntry rejects a certificate-only entry stored under the same alias.
            keyStore().containsAlias(MTLS_ALIAS) && keyStore().isKeyEntry(MTLS_ALIAS)
        } catch (throwable: Throwable) {
            handleError(throwable)
            false
        }

    // Reports expected key store failures; anything else is rethrown.
    private fun handleError(cause: Throwable) =
        when (cause) {
            is NoSuchElementException -> Diagnostics.reporter.report(MtlsException("Empty aliases"))
            is CertificateException,
            is IOException,
            is NoSuchAlgorithmException,
            is KeyStoreException,
            is UnrecoverableKeyException -> Diagnostics.reporter.report(MtlsException(cause))

            else -> throw cause
        }

    companion object {
        private const val MTLS_ALIAS = "mtls_client_key"
        private const val PFX_KEY_STORE = "PKCS12"
    }
}

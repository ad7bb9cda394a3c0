package app.mtls

import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * Host together with access to its mTLS private key and certificates.
 */
class HostCredentials(
    val host: String,
    private val mtlsKeyStoreManager: MtlsKeyStoreManager
) {
    /**
     * Each call reads from the key store manager, so results reflect its current state.
     */
    fun getPrivateKey(): PrivateKey? = mtlsKeyStoreManager.getPrivateKey()
    fun getCertificates(): Array<X509Certificate>? = mtlsKeyStoreManager.getCertificates()
    /**
     * Only the key is checked, not the certificates.
     */
    fun isReady(): Boolean = mtlsKeyStoreManager.hasClientKey()
}

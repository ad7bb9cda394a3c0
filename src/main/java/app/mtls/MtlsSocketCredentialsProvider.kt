/*
 * Rebuilds mTLS credentials each time the host configuration calls the listener registered in
 * init. The Base64 certificate is decoded once, and the same bytes produce two results.
 * HostCredentials are produced only if the parser trusts the certificate. Socket credentials pair
 * a socket factory with a trust manager and are exposed through credentialsFlow. Both results are
 * null for an empty certificate.
 */
package app.mtls

import app.flow2.observable
import app.hostconfig.HostConfig
import app.hostconfig.HostConfigInitializer as HostConfigManager
import dev.zacsweers.metro.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class MtlsSocketCredentialsProvider @Inject constructor(
    apiHostConfig: HostConfigManager,
    private val mtlsCertificateParser: MtlsClientFactory,
    private val mtlsKeyStoreManager: MtlsKeyStoreManager
) {
    var currentCredentials: HostCredentials? = null
        private set

    private val mutableCredentialsFlow: MutableStateFlow<MtlsSocketCredentials?> =
        MutableStateFlow(null)

    val credentialsFlow: Flow<MtlsSocketCredentials?> = mutableCredentialsFlow

    /**
     * Backed by the observable delegate over mutableCredentialsFlow, the same flow exposed as
     * credentialsFlow.
     */
    var mtlsSocketCredentials: MtlsSocketCredentials? by observable(mutableCredentialsFlow)
        private set

    init {
        // Both credential properties stay null until the first callback arrives.
        apiHostConfig.setListener(::updateCertificates)
    }

    /**
     * An empty certificate returns null without calling the parser, and a null socket factory also
     * yields null.
     */
    private fun buildSslCredentials(certificate: ByteArray): MtlsSocketCredentials? =
        certificate
            .takeIf { certificate.isNotEmpty() }
            ?.run { mtlsCertificateParser.createSocketFactory(certificate) }
            ?.let { sslSocketFactory ->
                MtlsSocketCredentials(
                    sslSocketFactory = sslSocketFactory,
                    x509TrustManager = mtlsCertificateParser.getX509TrustManager()
                )
            }

    /**
     * hostConfig contributes only its host; trust is judged on the decoded bytes.
     */
    private fun createHostCredentials(certificate: ByteArray, hostConfig: HostConfig): HostCredentials? =
        if (certificate.isEmpty() || !mtlsCertificateParser.isTrusted(certificate)) {
            null
        } else {
            HostCredentials(hostConfig.host, mtlsKeyStoreManager)
        }

    private fun updateCertificates(hostConfig: HostConfig) {
        // Android's Base64.decode throws IllegalArgumentException on malformed input, and nothing
        // here catches it.
        with(android.util.Base64.decode(hostConfig.certificate, android.util.Base64.DEFAULT)) {
            currentCredentials = createHostCredentials(this, hostConfig)
            mtlsSocketCredentials = buildSslCredentials(this)
        }
    }
}

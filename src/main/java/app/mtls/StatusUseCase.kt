/*
 * Answers WebView client-certificate requests with the current mTLS credentials and hands out a
 * script that fires credentialed requests at the configured endpoints. Both public methods read
 * the credentials provider at call time. The script is built once, from config, on first use.
 */
package app.mtls

import android.webkit.ClientCertRequest
import app.config.StatusUseCase as ConfigLoader
import javax.inject.Inject

/**
 * Handles WebView client certificate requests and provides a script that sends
 * credentialed requests to the configured endpoints.
 */
class StatusUseCase @Inject constructor(
    private val configRepository: ConfigLoader,
    private val mtlsCredentialsRepository: MtlsSocketCredentialsProvider
) {

    /**
     * Built on the first requestInjection that finds ready credentials and reused afterwards, so
     * later config changes are not reflected.
     */
    private val injectionScript by lazy { buildInjectionScript() }

    /**
     * Every path ends in cancel or proceed: proceed needs credentials, a matching host, a key and
     * at least one certificate.
     */
    fun handleClientCertRequest(request: ClientCertRequest) {
        val credentials = mtlsCredentialsRepository.currentCredentials
        if (credentials == null || !matchesHost(request.host, credentials.host)) {
            request.cancel()
            return
        }

        val key = credentials.getPrivateKey()
        val certs = credentials.getCertificates()
        if (key == null || certs.isNullOrEmpty()) {
            request.cancel()
            return
        }

        request.proceed(key, certs)
    }

    /**
     * Example: a credentials host of ".Example.com" becomes "example.com"; "api.example.com"
     * matches, "badexample.com" does not because the suffix must follow a dot. An empty expected
     * host matches nothing.
     */
    private fun matchesHost(requestHost: String?, credentialsHost: String): Boolean {
        if (requestHost.isNullOrEmpty()) return false
        val host = requestHost.lowercase()
        val expected = credentialsHost.trimStart('.').lowercase()
        if (expected.isEmpty()) return false
        return host == expected || host.endsWith(".$expected")
    }

    fun requestInjection(onRequest: (String) -> Unit) {
        val credentials = mtlsCredentialsRepository.currentCredentials
        // Null or not-ready credentials mean onRequest is never called.
        if (credentials?.isReady() != true) return
        onRequest(injectionScript)
    }

    private fun buildInjectionScript(): String {
        val config = configRepository.requireConfig

        val wsEndpoint = config.wsEndpoint
        val asEndpoint = config.asEndpoint
        // The first %s takes wsEndpoint and the second asEndpoint; both GETs are asynchronous with
        // withCredentials set, and their responses are ignored.
        return """
            javascript:(function f() {
                const xhr = new XMLHttpRequest();
                xhr.open("GET", "https://%s", true);
                xhr.setRequestHeader("Access-Control-Allow-Origin", "*");
                xhr.withCredentials = true;
                xhr.onreadystatechange = () => {};
                xhr.send();
                const xhr2 = new XMLHttpRequest();
                xhr2.open("GET", "https://%s", true);
                xhr2.withCredentials = true;
                xhr2.send();
            })()
        """.format(wsEndpoint, asEndpoint)
    }
}

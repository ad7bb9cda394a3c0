/*
 * Republishes raw link strings and parameter maps on two separate event flows. Each string link is
 * first recorded with the cycle detector; then https links are resolved and sent as uris, while
 * other links go out unchanged only if their scheme is allowed.
 */
package app.deeplink

import android.net.Uri
import app.events.EventFlow
import app.links.UrlResolver
import app.logo.isHttps
import kotlinx.coroutines.flow.Flow

class DeepLinkBus(
    private val cycleDeeplinkLogger: LinkCycleDetector,
) {

    private val urlResolver = UrlResolver()

    private val linkFlow = EventFlow<Map<String, String>>()

    val links: Flow<Map<String, String>> = linkFlow.asFlow()

    private val uriFlow = EventFlow<String>()

    val uris: Flow<String> = uriFlow.asFlow()

    private fun isAllowedScheme(url: Uri): Boolean =
        allowedSchemes.contains(url.scheme)

    fun onLink(link: String) {
        cycleDeeplinkLogger.recordLink(link)

        val url = Uri.parse(link)

        // Web links are resolved before being forwarded.
        if (url.isHttps()) {
            val resolve = urlResolver.resolve(url)

            uriFlow.send(resolve.toString())

            return
        }

        // The set lookup is an exact, case-sensitive match, and a link with no scheme is dropped
        // silently.
        if (isAllowedScheme(url)) {
            uriFlow.send(link)
        }
    }

    fun emitLink(link: Map<String, String>) {
        linkFlow.send(link)
    }

    companion object {
        private val allowedSchemes = setOf("tradeapp", "brokerapp")
    }
}

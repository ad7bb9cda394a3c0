package deeplink

import app.deeplink.DeepLinkBus
import app.deeplink.DeepLinkParser
import app.deeplink.PushLinkParser
import app.deeplink.ScenarioResolver
import com.lorremex.trading.data.types.ParsedLink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Opens an in-app link ("lorremex://...") the way the app routes it: the link is parsed, its first
 * segment names its handler, and the handler opens its screen when it is enabled. A link that
 * parses to nothing or names no handler does nothing. A push's data (its "target" and
 * "target_data") goes through [pushParser] to the same handlers. The links and pushes that
 * launched the app wait on [linkObserver] until a main screen opens them ([openObservedLinks]).
 */
class DeepLinkHandler(
    private val deepLinkParser: DeepLinkParser,
    private val scenarioResolver: ScenarioResolver,
    private val scope: CoroutineScope,
    private val pushParser: PushLinkParser? = null,
    private val linkObserver: DeepLinkBus? = null,
) {
    fun handleLink(link: String) {
        open(deepLinkParser.parse(link) ?: return)
    }

    /** Opens the in-app link that an install's attribution (AppsFlyer's deferred deep link) names. */
    fun setDeepLinkValue(deepLinkValue: String) = handleLink(deepLinkValue)

    /** Opens the screen that a tapped push names; a push that names no known target does nothing. */
    fun handlePush(data: Map<String, String>) {
        open(pushParser?.parse(data) ?: return)
    }

    /** Opens each link and push that [linkObserver] carries, until the caller's scope ends. */
    suspend fun openObservedLinks() {
        val bus = linkObserver ?: return
        coroutineScope {
            launch { bus.uris.collect(::handleLink) }
            bus.links.collect(::handlePush)
        }
    }

    private fun open(parsedLink: ParsedLink) {
        val handler = scenarioResolver.resolve(parsedLink) ?: return
        scope.launch {
            if (handler.isEnabled()) {
                handler.handle(parsedLink)
            }
        }
    }
}

package deeplink

import app.deeplink.DeepLinkBus
import app.deeplink.DeepLinkParser
import app.deeplink.PushLinkParser
import app.deeplink.ScenarioResolver
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.data.types.ParsedLink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Opens an in-app link ("lorremex://...") the way the app routes it: the link is parsed, its first
 * segment names its handler, and the handler opens its screen when it is enabled. A link that
 * parses to nothing or names no handler does nothing. A push's data (its "target" and
 * "target_data") goes through [pushParser] to the same handlers. The links and pushes that
 * launched the app wait on [linkObserver] until a main screen opens them ([openObservedLinks]).
 * A screen that opens links readies them with [prepareLinks] and lets them go with [release]:
 * what its links start ends with it.
 */
class DeepLinkHandler(
    private val deepLinkParser: DeepLinkParser,
    private val navigationScenarioProvider: ScenarioResolver,
    private val scope: CoroutineScope,
    private val pushParser: PushLinkParser? = null,
    private val linkObserver: DeepLinkBus? = null,
    private val appAnalytics: AppAnalytics? = null,
) {
    /** The last link handed in, until [trackOpen] logs it. */
    private var openedLink: String? = null

    /** The scope of the screen that [prepareLinks] readied, until its [release]. */
    private var screenScope: CoroutineScope? = null

    fun handleLink(link: String) {
        openedLink = link
        open(deepLinkParser.parse(link) ?: return)
    }

    /** A screen that opens links is shown: the links opened from now on run in its own scope. */
    fun prepareLinks() {
        release()
        screenScope = CoroutineScope(scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job]))
    }

    /** Logs the opening of the link that was handed in last, once (a guess: no file says which link). */
    fun trackOpen() {
        val link = openedLink ?: return
        openedLink = null
        appAnalytics?.trackDeeplinkOpened(link)
    }

    /** The screen that readied the links is gone: what they started and has not finished stops. */
    fun release() {
        screenScope?.cancel()
        screenScope = null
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
        val handler = navigationScenarioProvider.resolve(parsedLink) ?: return
        (screenScope ?: scope).launch {
            if (handler.isEnabled()) {
                handler.handle(parsedLink)
            }
        }
    }
}

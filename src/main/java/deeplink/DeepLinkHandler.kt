package deeplink

import app.deeplink.DeepLinkParser
import app.deeplink.ScenarioResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Opens an in-app link ("lorremex://...") the way the app routes it: the link is parsed, its first
 * segment names its handler, and the handler opens its screen when it is enabled. A link that
 * parses to nothing or names no handler does nothing.
 */
class DeepLinkHandler(
    private val deepLinkParser: DeepLinkParser,
    private val scenarioResolver: ScenarioResolver,
    private val scope: CoroutineScope,
) {
    fun handleLink(link: String) {
        val parsedLink = deepLinkParser.parse(link) ?: return
        val handler = scenarioResolver.resolve(parsedLink) ?: return
        scope.launch {
            if (handler.isEnabled()) {
                handler.handle(parsedLink)
            }
        }
    }
}

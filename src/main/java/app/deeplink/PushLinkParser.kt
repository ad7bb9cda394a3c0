/*
 * Turns a push payload map into a ParsedLink by looking up a scenario for its target value and
 * letting that scenario parse the whole map.
 */
package app.deeplink

import com.lorremex.trading.data.types.ParsedLink
import com.lorremex.trading.models.push.PushScenarioRouter
import com.lorremex.trading.models.push.ScenarioHandler
import com.lorremex.trading.models.push.extractTargetData

class PushLinkParser(
    private val pushScenarioProvider: PushScenarioRouter,
) {

    private fun trackMissingScenario(
        link: Map<String, String>,
        pushScenario: ScenarioHandler?,
    ) {
        if (pushScenario == null) {
            val target = extractTargetData(link)
            DeepLinkErrors.track(target, "push")
        }
    }

    /**
     * Returns null when the map has no target or no scenario matches it; only the second case is
     * reported to DeepLinkErrors under push.
     */
    fun parse(link: Map<String, String>): ParsedLink? =
        link["target"]?.let { key ->
            pushScenarioProvider.findScenario(key).also { pushScenario ->
                trackMissingScenario(link, pushScenario)
            }?.parse(link)
        }

    companion object
}

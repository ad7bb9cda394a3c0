/*
 * Maps a deeplink key to its handler and pairs that key with the handler's params.
 */
package app.deeplink

class NavigationScenarioRegistry(
    private val navigationScenarios: Map<String, DeeplinkHandler2>
) {

    internal fun resolve(key: String): DeepLink2? {
        // Unknown keys give null rather than an error.
        val handler = navigationScenarios[key] ?: return null
        return DeepLink2(key, handler.params)
    }
}

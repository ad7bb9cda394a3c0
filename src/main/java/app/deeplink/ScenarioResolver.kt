package app.deeplink

import com.lorremex.trading.data.types.ParsedLink

/**
 * Resolves deeplink scenarios based on the first segment of a deeplink path.
 *
 * For example, for an URL "parent/child/subchild/subchild-page?param=value",
 * the first segment is "parent", so this class resolves the scenario associated with "parent".
 *
 * @property navigationScenarios a [Map] of deeplink scenario [DeeplinkHandler2]
 * keyed by their linkParent [String] identifiers.
 */
class ScenarioResolver(
  private val navigationScenarios: Map<String, DeeplinkHandler2>,
) {

  /**
   * Attempts to resolve a [DeeplinkHandler2] based on the first path segment of the provided [ParsedLink].
   *
   * @param parsedLink the parsed deeplink
   * @return the matching [DeeplinkHandler2] or `null` if none match
   */
  fun resolve(parsedLink: ParsedLink): DeeplinkHandler2? =
    if (parsedLink.pathSegments.isNotEmpty()) {
      // Resolve scenario based on the first path segment of the URL
      navigationScenarios[parsedLink.pathSegments.first()]
    } else null
}

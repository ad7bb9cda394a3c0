package restrictions

/**
 * Decides whether a user falls in the segment that a restriction config describes. The config maps
 * an attribute name to the values it restricts, e.g. {"country": ["IR", "KP"], "app_type": ["lite"]}.
 */
object RestrictionEvaluator {

    /**
     * True when the config names at least one attribute and the user's value of every named
     * attribute is among its listed values. An attribute the user lacks never matches, and an empty
     * config restricts no one.
     */
    fun evaluate(userAttributes: Map<String, String>, restrictions: Map<String, Set<String>>): Boolean =
        restrictions.isNotEmpty() && restrictions.all { (attribute, values) ->
            userAttributes[attribute]?.let { it in values } ?: false
        }
}

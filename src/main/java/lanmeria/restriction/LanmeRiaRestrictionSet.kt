/*
 * Supplies one restriction with fixed from and type values and the given indicator key. It is
 * built once at construction, and restrictions() returns that same set on every call.
 */
package lanmeria.restriction

import SetHolder.PaywallRestriction
import SetHolder.RestrictionSetProvider

class LanmeRiaRestrictionSet(indicatorKey: String) : RestrictionSetProvider {

    private val restrictionSet = setOf(
        LanmeRiaRestrictionData(
            from = "indicators",
            type = "feature",
            indicatorKey = indicatorKey
        )
    )

    override fun restrictions(): Set<PaywallRestriction> = restrictionSet

    companion object
}

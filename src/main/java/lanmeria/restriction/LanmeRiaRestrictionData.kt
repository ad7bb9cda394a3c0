/*
 * Holds one paywall restriction's origin, type and indicator key; instances with equal fields are
 * equal.
 */
package lanmeria.restriction

import SetHolder.PaywallRestriction

data class LanmeRiaRestrictionData(
    val from: String,
    val type: String,
    val indicatorKey: String
) : PaywallRestriction

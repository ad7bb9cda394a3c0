/*
 * Restriction payload carrying from and type strings, matched by VipPaywallGate.
 */
package app.paywall

import SetHolder.PaywallRestriction

data class VipPaywallRestrictionData(val from: String, val type: String) : PaywallRestriction

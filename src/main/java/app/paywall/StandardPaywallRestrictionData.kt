/*
 * Restriction payload carrying from and type strings, matched by StandardPaywallGate.
 */
package app.paywall

import SetHolder.PaywallRestriction

data class StandardPaywallRestrictionData(val from: String, val type: String) : PaywallRestriction

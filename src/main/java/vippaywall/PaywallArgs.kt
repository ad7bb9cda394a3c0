package vippaywall

import java.io.Serializable

/** Where a paywall was opened from ([source]: the restricted feature) and which paywall it is ([type]). */
data class PaywallArgs(val source: String, val type: String) : Serializable

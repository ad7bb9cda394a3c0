package SetHolder

/**
 * Supplies the set of paywall restrictions a feature is gated by; each one goes to the
 * [RestrictionHandler] that can handle it.
 */
interface RestrictionSetProvider {
    fun restrictions(): Set<PaywallRestriction>
}

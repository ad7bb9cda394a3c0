package SetHolder

/**
 * The order in which [RestrictionExecutor] asks a feature's restrictions: the order the feature
 * declares them in, so its first restriction that holds decides the paywall.
 */
class RestrictionSorter {
    fun sort(restrictions: Set<PaywallRestriction>): List<PaywallRestriction> = restrictions.toList()
}

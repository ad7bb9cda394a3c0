package SetHolder

/**
 * Runs a gated action: each restriction of the feature, in the order of the [RestrictionSorter],
 * goes to the paywall gate that can handle it; the first one that holds for the user now shows its
 * paywall and the action does not run. A restriction that no gate handles does not hold.
 */
class RestrictionExecutor(
    private val restrictions: Set<RestrictionHandler<PaywallRestriction>>,
    private val restrictionSorter: RestrictionSorter,
) {

    fun execute(restrictionSet: RestrictionSetProvider, action: () -> Unit) {
        for (data in restrictionSorter.sort(restrictionSet.restrictions())) {
            val handler = restrictions.firstOrNull { it.canHandle(data) } ?: continue
            if (handler.isRestricted(data)) {
                handler.handle(data)
                return
            }
        }
        action()
    }
}

package SetHolder

/**
 * Runs a gated action: each restriction of the feature goes to the paywall gate that can handle
 * it; the first one that holds for the user now shows its paywall and the action does not run.
 * A restriction that no gate handles does not hold.
 */
class RestrictionExecutor(private val restrictions: Set<RestrictionHandler<out PaywallRestriction>>) {

    fun execute(restrictionSet: RestrictionSetProvider, action: () -> Unit) {
        for (data in restrictionSet.restrictions()) {
            @Suppress("UNCHECKED_CAST")
            val handler = restrictions.firstOrNull { it.canHandle(data) } as RestrictionHandler<PaywallRestriction>? ?: continue
            if (handler.isRestricted(data)) {
                handler.handle(data)
                return
            }
        }
        action()
    }
}

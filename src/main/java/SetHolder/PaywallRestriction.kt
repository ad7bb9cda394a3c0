package SetHolder

/**
 * What a restricted action tells the paywall: the data of one restriction (where it came from and
 * which paywall applies). Each kind is served by the [RestrictionHandler] that can handle it.
 */
interface PaywallRestriction

/**
 * One gate of the paywall: says whether it serves a restriction, whether the restriction holds for
 * the user now, and shows its paywall when it does.
 */
interface RestrictionHandler<out T : PaywallRestriction> {
    fun canHandle(data: PaywallRestriction): Boolean

    /** Asked only with a restriction that [canHandle] accepted. */
    fun isRestricted(data: @UnsafeVariance T): Boolean

    fun handle(data: @UnsafeVariance T)
}

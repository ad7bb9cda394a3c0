package restrictions

import SetHolder.PaywallRestriction
import SetHolder.RestrictionSetProvider

/** A feature gated behind the paywall names the restrictions that gate it; the restriction executor runs them. */
interface RestrictionProvider : RestrictionSetProvider {
    val restrictions: Set<PaywallRestriction>

    override fun restrictions(): Set<PaywallRestriction> = restrictions
}

package restrictions

import SetHolder.PaywallRestriction

/** A feature gated behind the paywall names the restrictions that gate it. */
interface RestrictionProvider {
    val restrictions: Set<PaywallRestriction>
}

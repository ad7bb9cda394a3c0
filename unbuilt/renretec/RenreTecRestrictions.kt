package renretec

import app.paywall.VipPaywallRestrictionData
import paywallrestrictions.PaywallRestriction
import paywallrestrictions.SetHolder

class RenreTecRestrictions : SetHolder {
  /**
   * Holds a single VIP restriction keyed by PAYWALL_KEY.
   */
  override val restrictions: Set<PaywallRestriction> = setOf(
    VipPaywallRestrictionData(PAYWALL_KEY, "account")
  )

  companion object {
    const val PAYWALL_KEY = "account_switching"
  }
}

/*
 * Supplies one VIP paywall restriction under the account_switching key, with "account" as its
 * second argument.
 */
package renretec

import app.paywall.VipPaywallRestrictionData
import SetHolder.PaywallRestriction
import SetHolder.RestrictionSetProvider

class RenreTecRestrictions : RestrictionSetProvider {
  override fun restrictions(): Set<PaywallRestriction> = setOf(
    VipPaywallRestrictionData(PAYWALL_KEY, "account")
  )

  companion object {
    const val PAYWALL_KEY = "account_switching"
  }
}

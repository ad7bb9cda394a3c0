/*
 * Does the same job as the standard gate for VipPaywallRestrictionData: canHandle matches only
 * that type, and handle and isRestricted delegate to the use case's VIP methods.
 */
package app.paywall

import SetHolder.PaywallRestriction
import SetHolder.RestrictionHandler
import TournamentHolder.VipPaywallUseCase

class VipPaywallGate(
  private val vipPaywallUseCase: VipPaywallUseCase
) : RestrictionHandler<VipPaywallRestrictionData> {
  override fun canHandle(data: PaywallRestriction): Boolean {
    return data is VipPaywallRestrictionData
  }

  override fun handle(data: VipPaywallRestrictionData) {
    vipPaywallUseCase.handleVipRestriction(data)
  }

  override fun isRestricted(data: VipPaywallRestrictionData): Boolean {
    // The data argument is unused here.
    return vipPaywallUseCase.isVipRestricted()
  }
}

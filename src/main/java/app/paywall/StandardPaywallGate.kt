/*
 * Routes StandardPaywallRestrictionData to the shared use case: canHandle matches only that type,
 * and handle and isRestricted delegate to its standard methods.
 */
package app.paywall

import SetHolder.PaywallRestriction
import SetHolder.RestrictionHandler
import TournamentHolder.VipPaywallUseCase

class StandardPaywallGate(
  private val vipPaywallUseCase: VipPaywallUseCase
) : RestrictionHandler<StandardPaywallRestrictionData> {
  override fun canHandle(data: PaywallRestriction): Boolean {
    return data is StandardPaywallRestrictionData
  }

  override fun handle(data: StandardPaywallRestrictionData) {
    vipPaywallUseCase.handleStandardRestriction(data)
  }

  override fun isRestricted(data: StandardPaywallRestrictionData): Boolean {
    // Ignores data; the answer comes from the use case alone.
    return vipPaywallUseCase.isStandardRestricted()
  }
}

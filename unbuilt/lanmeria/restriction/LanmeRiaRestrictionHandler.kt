package lanmeria.restriction

import SetHolder.PaywallRestriction
import SetHolder.RestrictionHandler
import TournamentHolder.VipPaywallUseCase
import indicators.IndicatorKeys

class LanmeRiaRestrictionHandler(
    private val vipPaywallUseCase: VipPaywallUseCase
) : RestrictionHandler<LanmeRiaRestrictionData> {

    override fun isRestrictionData(data: PaywallRestriction): Boolean =
        data is LanmeRiaRestrictionData

    override fun saveRestriction(data: LanmeRiaRestrictionData) {
        vipPaywallUseCase.saveRestriction(data)
    }

    /**
     * Restricted only while the paywall is enabled and the key is the SCALP_PRO one; other keys
     * never count as restricted.
     */
    override fun isRestricted(data: LanmeRiaRestrictionData): Boolean =
        vipPaywallUseCase.isPaywallEnabled() && IndicatorKeys.SCALP_PRO.key == data.indicatorKey
}

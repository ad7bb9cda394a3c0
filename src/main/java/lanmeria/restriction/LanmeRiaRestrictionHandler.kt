/*
 * canHandle picks out LanmeRiaRestrictionData by type, handle saves it through vipPaywallUseCase,
 * and isRestricted is true only while the paywall is enabled and the key equals SCALP_PRO's key.
 */
package lanmeria.restriction

import SetHolder.PaywallRestriction
import SetHolder.RestrictionHandler
import TournamentHolder.VipPaywallUseCase
import app.indicators2.IndicatorId

class LanmeRiaRestrictionHandler(
    private val vipPaywallUseCase: VipPaywallUseCase
) : RestrictionHandler<LanmeRiaRestrictionData> {

    override fun canHandle(data: PaywallRestriction): Boolean =
        data is LanmeRiaRestrictionData

    override fun handle(data: LanmeRiaRestrictionData) {
        vipPaywallUseCase.saveRestriction(data)
    }

    override fun isRestricted(data: LanmeRiaRestrictionData): Boolean =
        vipPaywallUseCase.isPaywallEnabled() && IndicatorId.SCALP_PRO.key == data.indicatorKey
}

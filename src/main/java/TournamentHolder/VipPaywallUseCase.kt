package TournamentHolder

import app.cashier.VipCashierOpener
import app.status.StatusUseCase
import com.lorremex.trading.data.types.status.isVipAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lanmeria.restriction.LanmeRiaRestrictionData

/**
 * The VIP paywall of the features kept for VIP users (Scalp Pro): it holds while the user's status
 * is below VIP, or not known yet. A restricted action takes the user to the cashier's deposit that
 * reaches VIP, from where the restriction came.
 */
class VipPaywallUseCase internal constructor(
    private val statusUseCase: StatusUseCase,
    private val upgradeToVipCashierLauncher: VipCashierOpener,
    private val scope: CoroutineScope,
) {
    fun isPaywallEnabled(): Boolean = statusUseCase.getUserStatus()?.isVipAtLeast() != true

    fun saveRestriction(data: LanmeRiaRestrictionData) {
        scope.launch { upgradeToVipCashierLauncher.openVip(data.from) }
    }
}

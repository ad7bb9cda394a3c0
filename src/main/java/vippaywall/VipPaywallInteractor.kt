package vippaywall

import app.cashier.CashierLauncher
import app.cashier.VipCashierOpener
import app.money.MoneyFormatter
import app.status.StatusCalculator
import app.status.StatusUseCase
import com.lorremex.trading.data.types.status.Status
import com.lorremex.trading.data.types.status.compareTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The paywall's state and purchase for the status that it opens ([PaywallArgs.type]: VIP, or the
 * standard status): statuses are bought with deposits, so the paywall is passed only once the
 * backend reports the user's status at that level. Buying opens the cashier's deposit that reaches
 * it; "already paid" asks the backend for the status again.
 */
class VipPaywallInteractor internal constructor(
    private val statusUseCase: StatusUseCase,
    private val statusDepositUseCase: StatusCalculator,
    private val moneyFormatter: MoneyFormatter,
    private val upgradeToVipCashierLauncher: VipCashierOpener,
    private val cashierLauncher: CashierLauncher,
    private val scope: CoroutineScope,
) {
    fun observeState(type: String): Flow<VipPaywallState> =
        statusUseCase.getUserStatusFlow().map { state(type) }.onStart { emit(state(type)) }

    private fun state(type: String): VipPaywallState {
        val isReached = statusUseCase.getUserStatus()?.let { it >= Status(type) } == true
        val left = if (isReached) 0L else runCatching { statusDepositUseCase.calculateDepositsLeft(type) }.getOrNull()
        return VipPaywallState(isReached, left?.let(moneyFormatter::format))
    }

    suspend fun loadData() = statusUseCase.refresh()

    fun restorePurchases() = statusUseCase.refresh()

    fun startPurchase(type: String) {
        scope.launch {
            if (type == Status.Name.vip) upgradeToVipCashierLauncher.openVip(OPEN_FROM)
            else cashierLauncher.openCashier(openFrom = OPEN_FROM, amount = statusDepositUseCase.calculateDepositsLeft(type))
        }
    }

    private companion object {
        const val OPEN_FROM = "vip_paywall"
    }
}

/** The paywall's content: whether the user's status has reached the paywall's, and the deposit left to reach it (formatted; null while unknown). */
data class VipPaywallState(val isReached: Boolean, val depositLeft: String?)

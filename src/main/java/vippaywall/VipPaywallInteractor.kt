package vippaywall

import app.cashier.VipCashierOpener
import app.money.MoneyFormatter
import app.status.StatusCalculator
import app.status.StatusUseCase
import com.lorremex.trading.data.types.status.Status
import com.lorremex.trading.data.types.status.isVipAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The VIP paywall's state and purchase: the VIP status is bought with deposits, so the paywall is
 * passed only once the backend reports the user's status as VIP. Buying opens the cashier's deposit
 * that reaches VIP; "already paid" asks the backend for the status again.
 */
class VipPaywallInteractor internal constructor(
    private val statusUseCase: StatusUseCase,
    private val statusDepositUseCase: StatusCalculator,
    private val moneyFormatter: MoneyFormatter,
    private val upgradeToVipCashierLauncher: VipCashierOpener,
    private val scope: CoroutineScope,
) {
    fun observeState(): Flow<VipPaywallState> =
        statusUseCase.getUserStatusFlow().map { state() }.onStart { emit(state()) }

    private fun state(): VipPaywallState {
        val isVip = statusUseCase.getUserStatus()?.isVipAtLeast() == true
        val left = if (isVip) 0L else runCatching { statusDepositUseCase.calculateDepositsLeft(Status.Name.vip) }.getOrNull()
        return VipPaywallState(isVip, left?.let(moneyFormatter::format))
    }

    suspend fun loadData() = statusUseCase.refresh()

    fun restorePurchases() = statusUseCase.refresh()

    fun startPurchase() {
        scope.launch { upgradeToVipCashierLauncher.openVip(OPEN_FROM) }
    }

    private companion object {
        const val OPEN_FROM = "vip_paywall"
    }
}

/** The VIP paywall's content: whether the user is VIP, and the deposit left to reach it (formatted; null while unknown). */
data class VipPaywallState(val isVip: Boolean, val depositLeft: String?)

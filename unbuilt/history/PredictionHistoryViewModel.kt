/*
 * ViewModel that turns the deals flow and payment availability into a screen state holding only
 * history deals, and routes screen intents to the deals sync manager or the cashier launcher.
 * Collection starts when the scope state is created. Every intent except Pause runs its work
 * inside a launched coroutine.
 */
package history

import androidx.lifecycle.ViewModel
import app.cashier.CashierLauncher
import com.lorremex.trading.data.types.Config
import deals.DealList
import dev.zacsweers.metro.Inject
import flows.combine
import app.deals2.HistoryDeal
import com.lorremex.trading.data.websockets.phoenix.response.payment.PaymentStatus
import payments.PaymentsAvailabilityUseCase
import scope.ScopeLauncher
import scope.ScopeState
import state.DormeNoHistoryDealsState
import state.PredictionHistoryIntent
import app.prediction.history.PredictionHistoryMapper
import trading.deals.sync.DealsSyncManager
import tools.Timing
import tools.collectIn
import tools.createScopeState

class PredictionHistoryViewModel @Inject constructor(
    val uiStateMapper: PredictionHistoryMapper,
    private val dealsUseCase: DealsSyncManager,
    private val cashierLauncher: CashierLauncher,
    private val paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase
) : ViewModel(), ScopeLauncher {

    /**
     * observeDeals runs in the creation block, so the state is collected from the moment scope
     * state exists.
     */
    override val scopeState: ScopeState = createScopeState(this) {
        observeDeals()
    }

    private fun observeDeals() {
        launch {
            combine(dealsUseCase.getDealsFlow(), paymentsAvailabilityUseCase.availability(), ::mapState)
                .collectIn(this)
        }
    }

    /**
     * Items that are not HistoryDeal are dropped, so a list with three items and one HistoryDeal
     * yields a state with that single deal, and an empty list yields an empty one.
     */
    private fun mapState(dealList: DealList, isPaymentEnabled: Boolean): DormeNoHistoryDealsState =
        DormeNoHistoryDealsState(dealList.items.filterIsInstance<HistoryDeal>(), isPaymentEnabled)

    fun onIntent(intent: PredictionHistoryIntent) {
        when (intent) {
            PredictionHistoryIntent.Resume -> launchPayment()
            PredictionHistoryIntent.Pause -> pause()
            PredictionHistoryIntent.ShowEmptyTrades -> showEmptyTrades()
            PredictionHistoryIntent.RetryClick -> switchToOptionTool()
            PredictionHistoryIntent.LoadNextPage -> refreshAvailability()
        }
    }

    private fun showEmptyTrades() {
        launch { cashierLauncher.openCashier("empty_trades") }
    }

    private fun launchPayment() {
        launch {
            // While payment status is InProgress the coroutine ends here, so no tool switch or
            // refresh happens.
            if (paymentStatus() is PaymentStatus.InProgress) return@launch
            delay(Timing.DELAY)
            // Switching to OPTION comes first, then the change notice, then the list emission.
            dealsUseCase.switchTradingTool(Config.TradingTool.OPTION)
            dealsUseCase.notifyDealsChanged()
            dealsUseCase.emitDealsListFlow()
        }
    }

    private fun pause() {
        // The list flow is updated before sync is paused.
        dealsUseCase.updateDealsListFlow()
        dealsUseCase.pauseSync()
    }

    private fun switchToOptionTool() {
        launch {
            // Same delay as launchPayment, but with no payment status check first.
            delay(Timing.DELAY)
            dealsUseCase.switchTradingTool(Config.TradingTool.OPTION)
        }
    }

    private fun refreshAvailability() {
        launch {
            dealsUseCase.reloadDeals()
        }
    }
}

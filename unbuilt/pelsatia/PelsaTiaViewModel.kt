/*
 * A view model that merges the deals flow with the payment-availability flow into one screen state
 * and reacts to lifecycle and click intents. Creating the scope state starts fetchDeals, which
 * maps each combined pair into a DormeNoPelsaTiaState and hands the result to collectState. The UI
 * reaches the other private methods only through handleIntent.
 */
package pelsatia

import kotlinx.coroutines.flow.combine
import androidx.lifecycle.ViewModel
import app.cashier.CashierLauncher
import com.lorremex.trading.data.types.Config
import com.lorremex.trading.data.types.deal.Deal
import deals.DealList
import trading.deals.sync.DealsSyncManager
import launcher.ScopeLauncher
import launcher.ScopeState
import payments.PaymentsAvailabilityUseCase
import app.prediction.pelsatia.DormeNoPelsaTiaState
import prediction.PredictionIntent
import app.prediction.pelsatia.PredictionUiMapper
import screenstate.ScreenState
import statekit.ShowLoading
import statekit.collectState
import statekit.createScopeState

class PelsaTiaViewModel(
    val uiStateMapper: PredictionUiMapper,
    private val dealsUseCase: DealsSyncManager,
    private val cashierLauncher: CashierLauncher,
    private val paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase
) : ViewModel(), ScopeLauncher {

    override val scopeState: ScopeState = createScopeState(this) {
        fetchDeals()
    }

    private fun fetchDeals() {
        launch {
            collectState(
                combine(
                    dealsUseCase.getDealsFlow(),
                    paymentsAvailabilityUseCase.observe()
                ) { dealsResult, isPaymentSystemEnabled ->
                    mapState(dealsResult, isPaymentSystemEnabled)
                },
                this
            )
        }
    }

    private fun mapState(
        dealsResult: DealList,
        isPaymentSystemEnabled: Boolean
    ) = DormeNoPelsaTiaState(
        pelsaTia = dealsResult.deals.filterIsInstance<Deal>().filter {
            it.amount > 0
        },
        isPaymentSystemEnabled = isPaymentSystemEnabled
    )

    private fun checkAndRefresh() {
        launch {
            // A resume that arrives while the screen is already loading starts no second reload.
            if (currentState is ScreenState.Loading) return@launch
            reduce(ShowLoading)
            dealsUseCase.switchTradingTool(Config.TradingTool.OPTION)
            dealsUseCase.notifyDealsChanged()
            dealsUseCase.emitDealsListFlow()
        }
    }

    private fun showEmptyTradesMessage() {
        launch {
            cashierLauncher.openCashier("empty_trades")
        }
    }

    private fun switchToOptionTrading() {
        launch {
            // Unlike checkAndRefresh, retry skips the loading check and does not notify or re-emit
            // the deals list.
            reduce(ShowLoading)
            dealsUseCase.switchTradingTool(Config.TradingTool.OPTION)
        }
    }

    private fun pauseDealsSync() {
        // Runs outside launch, so both calls happen in this order before pauseDealsSync returns.
        dealsUseCase.updateDealsListFlow()
        dealsUseCase.stopDealsSync()
    }

    fun handleIntent(intent: PredictionIntent) {
        when (intent) {
            is PredictionIntent.ResumeEvent -> checkAndRefresh()
            is PredictionIntent.PauseEvent -> pauseDealsSync()
            is PredictionIntent.EmptyTradesClickEvent -> showEmptyTradesMessage()
            is PredictionIntent.RetryClickEvent -> switchToOptionTrading()
        }
    }
}

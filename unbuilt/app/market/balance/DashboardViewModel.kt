package app.market.balance

import MQ1ez8PBViXL2nO9Y7shl.bmiyM1ibwXaFR2wo2uhLoiSgrah
import androidx.lifecycle.ViewModel
import balance.MarketBalanceIntent
import calleLio.MarketBalanceMapper
import calleLio.MarketBalanceState
import com.lorremex.trading.common.analitycs.DashboardAnalytics
import container.ScopeLauncher
import container.StateContainer
import kotlinx.coroutines.flow.map
import mvi.collectIntoState
import mvi.resetState
import mvi.state
import navigation.TabNavigationController
import market.screen.MarketScreen
import uistate.UiState

class DashboardViewModel(
    val uiStateMapper: MarketBalanceMapper,
    private val tabNavigationController: TabNavigationController,
    private val marketBalanceUseCase: MarketBalanceController,
    private val dashboardAnalytics: DashboardAnalytics
) : ViewModel(), ScopeLauncher {
    /**
     * Balance updates are only collected after the state container's onEnter runs.
     */
    override val state: StateContainer = state(
        this,
        initialData = initialState(),
        onEnter = { observeBalance() }
    )

    private fun initialState(): UiState<MarketBalanceState?> {
        val balance = marketBalanceUseCase.getCurrentBalance()
        val state = balance?.let { MarketBalanceState(it) }

        // Loading carries the current balance when one is already available, or null when
        // getCurrentBalance has none.
        return UiState.Loading(state)
    }

    private fun observeBalance() {
        launch {
            marketBalanceUseCase.balanceState
                .bmiyM1ibwXaFR2wo2uhLoiSgrah()
                .map { MarketBalanceState(it) }
                .collectIntoState(this)
        }
    }

    private fun refreshBalance() {
        launch {
            // Leave the error state before loading again.
            if (currentState is UiState.Error) {
                resetState()
            }

            val balance = marketBalanceUseCase.fetchBalance()
            // The fetched balance replaces the state as Success, whatever state was current
            // before.
            reduce { UiState.Success(MarketBalanceState(balance)) }
        }
    }

    private fun openDetails() {
        // Analytics is tracked before the details screen is pushed.
        dashboardAnalytics.trackOpenDetails()
        tabNavigationController.addScreen(MarketScreen())
    }

    fun handleIntent(intent: MarketBalanceIntent) {
        // Resume and retry share refreshBalance, so resuming while in an error state also resets
        // it before the new fetch.
        when (intent) {
            is MarketBalanceIntent.MarketBalanceResume -> refreshBalance()
            is MarketBalanceIntent.MarketBalanceDetailsClick -> openDetails()
            is MarketBalanceIntent.MarketBalanceRetryClick -> refreshBalance()
        }
    }
}

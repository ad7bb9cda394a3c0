/*
 * Holds a market balance wrapped in a loading state and exposes it through an Orbit container. The
 * container starts as Loading with whatever balance is already available, then runs observeBalance
 * as its enter hook so later balance values flow into state. Resume and retry intents reload the
 * balance and end in Success, while an item click records analytics and pushes a market screen.
 */
package app.market.balance

import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.ViewModel
import calleLio.MarketBalanceAction as MarketBalanceIntent
import calleLio.MarketBalanceMapper
import calleLio.MarketBalanceState
import com.lorremex.trading.common.analitycs.DashboardAnalytics
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import kotlinx.coroutines.flow.map
import mvi.collectIntoState
import mvi.resetState
import mvi.state
import app.navigation.TabNavigationController
import market.screen.MarketScreen
import app.model.LoadingState

internal class DashboardViewModel(
    val uiStateMapper: MarketBalanceMapper,
    private val tabNavigationController: TabNavigationController,
    private val marketBalanceUseCase: MarketBalanceController,
    private val dashboardAnalytics: DashboardAnalytics
) : ViewModel(), ContainerHost<LoadingState<MarketBalanceState>, Nothing> {
    override val container: Container<LoadingState<MarketBalanceState>, Nothing> = state(
        this,
        initialData = initialState(),
        onEnter = { observeBalance() }
    )

    private fun initialState(): LoadingState<MarketBalanceState> {
        // The balance may be null here, in which case the initial state is Loading with no data.
        val balance = marketBalanceUseCase.getCurrentBalance()
        val state = balance?.let { MarketBalanceState(it) }

        return LoadingState.Loading(state)
    }

    private fun observeBalance() {
        // Null emissions are dropped, so subscribers never see an empty balance replace one they
        // already have.
        intent {
            marketBalanceUseCase.balanceState
                .filterNotNull()
                .map { MarketBalanceState(it) }
                .collectIntoState(this)
        }
    }

    private fun refreshBalance() {
        intent {
            // Leave the error state before loading again.
            if (state is LoadingState.Error) {
                resetState()
            }

            val balance = marketBalanceUseCase.loadBalance()
            // The loaded balance replaces the whole state, whatever it was before.
            reduce { LoadingState.Success(MarketBalanceState(balance)) }
        }
    }

    private fun openDetails() {
        dashboardAnalytics.trackOpenDetails()
        // Each click pushes a new MarketScreen instance.
        tabNavigationController.addScreen(MarketScreen())
    }

    fun handleIntent(intent: MarketBalanceIntent) {
        // Resume and RetryClick share one path, so both leave an error state before reloading.
        when (intent) {
            is MarketBalanceIntent.Resume -> refreshBalance()
            is MarketBalanceIntent.ItemClick -> openDetails()
            is MarketBalanceIntent.RetryClick -> refreshBalance()
        }
    }
}

/*
 * Acts as the view model for a cashback item and holds its UI state as a LoadingState in an Orbit
 * container, starting at Loading. On entering the container it combines four data flows into one
 * CashbackItemState and collects that into the state. User events either reload cashback data or
 * log a click and push the dashboard screen onto tab navigation.
 */
package cytetec

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.cashback.CashbackAvailability
import app.cashback.CashbackBadgeCount
import app.cashback.CashbackManager
import app.logo.ServerTimeProvider
import app.navigation.TabNavigationController
import androidx.lifecycle.ViewModel
import cashback.item.CashbackItemEvent
import cashback.item.CashbackItemMapper
import cashback.item.CashbackItemState
import com.lorremex.trading.common.analitycs.DailyCashbackEventLogger
import com.lorremex.trading.data.types.cashback.Cashback
import com.lorremex.trading.data.types.cashback.CashbackPercentages
import com.lorremex.trading.modules.cashback.main.CashbackScreen
import dev.zacsweers.metro.Inject
import app.model.LoadingState
import mvi.collectIntoState
import mvi.resetState
import mvi.state
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost

@Inject
internal class CyteTec(
    val uiStateMapper: CashbackItemMapper,
    private val serverTimeProvider: ServerTimeProvider,
    private val cashbackUseCase: CashbackManager,
    private val cashbackAvailabilityUseCase: CashbackAvailability,
    private val cashbackBadgeCounter: CashbackBadgeCount,
    private val tabNavigationController: TabNavigationController,
    private val cashbackAnalytics: DailyCashbackEventLogger
) : ViewModel(), ContainerHost<LoadingState<CashbackItemState>, Nothing> {

    /**
     * The onEnter hook is what starts loadCashback, so no data reaches the state until that flow
     * emits.
     */
    override val container: Container<LoadingState<CashbackItemState>, Nothing> =
        state(this, LoadingState.Loading(), onEnter = { loadCashback() })

    /**
     * Asks the provider again on each read; nothing is cached here.
     */
    val serverTimeMillis: Long
        get() = serverTimeProvider.currentTimeMillis()

    fun handleIntent(intent: CashbackItemEvent) {
        // Resume and RetryClick take the same refresh path.
        when (intent) {
            is CashbackItemEvent.Resume -> refresh()
            is CashbackItemEvent.Click -> openDashboard()
            is CashbackItemEvent.RetryClick -> refresh()
        }
    }

    /**
     * The analytics event is logged before the screen is pushed.
     */
    private fun openDashboard() {
        cashbackAnalytics.logDashboardCashbackClick()
        tabNavigationController.addScreen(CashbackScreen("dashboard"))
    }

    private fun loadCashback() {
        intent {
            // The combined flow emits only after all four sources have emitted once, so a
            // percentages flow that has only produced null holds back the first state; equal
            // consecutive percentages are dropped.
            val flow = combine(
                cashbackAvailabilityUseCase.goldStatusFlow,
                cashbackUseCase.percentagesFlow.filterNotNull().distinctUntilChanged(),
                cashbackUseCase.cashbacksFlow,
                cashbackBadgeCounter.badgeCountFlow,
            ) { hasRequiredUserStatus,
                cashbackPercentages,
                cashbacks,
                badgeCount ->
                mapState(
                    hasRequiredUserStatus,
                    cashbackPercentages,
                    cashbacks,
                    badgeCount
                )
            }

            flow.collectIntoState(this)
        }
    }

    private fun mapState(
        hasRequiredUserStatus: Boolean,
        cashbackPercentages: CashbackPercentages,
        cashbacks: List<Cashback>?,
        badgeCount: Int
    ) = CashbackItemState(
        hasRequiredUserStatus,
        cashbackPercentages,
        cashbacks,
        badgeCount
    )

    private fun refresh() {
        intent {
            // Only an Error state is reset before reloading.
            if (state is LoadingState.Error) {
                resetState()
            }

            // Both reloads run in parallel; continue once both have finished.
            coroutineScope {
                launch { cashbackUseCase.refreshCashbacks() }
                launch { cashbackUseCase.syncCashbacks() }
            }

            // If the current state has no data, it is left unchanged.
            state.data?.let { data ->
                reduce { LoadingState.Success(data) }
            }
        }
    }
}

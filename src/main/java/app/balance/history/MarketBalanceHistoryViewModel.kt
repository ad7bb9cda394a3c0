/*
 * Drives a paged market balance history list through an Orbit container. On creation it resets the
 * use case, starts collecting its history flow into state, and requests the first page. UI actions
 * reach the container through dispatch. Every request goes through loadHistory, which skips the
 * call while a previous request is still active. The selected filter is kept in state and
 * converted to an API value when each request runs.
 */
package app.balance.history

import kotlinx.coroutines.Job
import androidx.lifecycle.ViewModel
import com.lorremex.trading.common.analitycs.MarketAnalytics
import org.orbitmvi.orbit.ContainerHost
import app.markethistory.MarketHistoryAction
import app.markethistory.MarketHistoryFilter
import app.markethistory.MarketHistoryState
import app.markethistory.MarketHistoryUiStateMapper
import app.markethistory.toApiValue
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import app.paging.PaginatedListState

class MarketBalanceHistoryViewModel(
    val uiStateMapper: MarketHistoryUiStateMapper,
    private val marketHistoryUseCase: MarketBalanceHistoryViewModel2,
    private val marketAnalytics: MarketAnalytics,
) : ViewModel(), ContainerHost<MarketHistoryState, Nothing> {

    // Running history load; a new load starts only when this one is no longer active.
    private var currentJob: Job? = null

    override val container = stateContainer<MarketHistoryState, Nothing>(createInitialState()) {
        marketHistoryUseCase.reload()
        collectHistory()
        loadHistory()
    }

    private fun createInitialState() = MarketHistoryState(
        marketBalanceHistory = PaginatedListState(),
        selectedMarketHistoryFilter = MarketHistoryFilter.ALL
    )

    private fun refreshHistory() {
        // If a request is still active, this reload request is dropped by the loadHistory guard.
        marketHistoryUseCase.restartHistory()
        loadHistory()
    }

    private fun selectPeriod(period: MarketHistoryFilter) {
        intent {
            marketAnalytics.applyFilter(period)
            // Analytics is recorded even when the current filter is tapped again; only an actual
            // change cancels and reloads.
            if (state.selectedMarketHistoryFilter == period) return@intent
            // Cancelling first lets the isActive guard in loadHistory pass, so the new filter's
            // request is not dropped.
            currentJob?.cancel()
            marketHistoryUseCase.reload()
            reduce { state.copy(selectedMarketHistoryFilter = period) }
            loadHistory()
        }
    }

    private fun loadHistory() {
        // Extra LoadNextPage actions during a running request are ignored, not queued.
        if (currentJob?.isActive == true) return
        currentJob = intent {
            // The filter is read inside the intent, so after selectPeriod's reduce the new period
            // is sent.
            val filter = state.selectedMarketHistoryFilter.toApiValue()
            marketHistoryUseCase.refreshHistory(cursor = filter)
        }
    }

    private fun collectHistory() {
        intent {
            // This collect runs as long as the flow stays open, and each emitted page replaces the
            // whole list state.
            marketHistoryUseCase.historyFlow.collect { marketBalancePage ->
                reduce {
                    state.copy(
                        marketBalanceHistory = marketBalancePage
                    )
                }
            }
        }
    }

    fun dispatch(intent: MarketHistoryAction) {
        when (intent) {
            is MarketHistoryAction.LoadNextPage -> loadHistory()
            is MarketHistoryAction.Retry -> refreshHistory()
            is MarketHistoryAction.FilterClick -> selectPeriod(intent.filter)
        }
    }
}

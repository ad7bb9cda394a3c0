package app.balance.history

import DdgvPVCSmGo.R5xtS6Vg6t
import MQ1ez8PBViXL2nO9Y7shl.pqifwFIZ5vHu1iU7w3hKPmrzPb
import androidx.lifecycle.ViewModel
import com.lorremex.trading.common.analitycs.MarketAnalytics
import gNXZ0TUYUPSZ3cjp0FNzS.vY4HVs95qt
import app.markethistory.MarketHistoryAction
import app.markethistory.MarketHistoryFilter
import app.markethistory.MarketHistoryState
import app.markethistory.MarketHistoryUiStateMapper
import markethistory.toQueryKey
import nTWl5f2K4mdLsV9.BOuyV5uft9OQgswE7RW40Z
import app.paging.PaginatedListState

class MarketBalanceHistoryViewModel(
    val uiStateMapper: MarketHistoryUiStateMapper,
    private val marketHistoryUseCase: MarketBalanceHistoryUseCaseType,
    private val marketAnalytics: MarketAnalytics,
) : ViewModel(), vY4HVs95qt {

    // Running history load; a new load starts only when this one is no longer active.
    private var currentJob: R5xtS6Vg6t? = null

    override val nNiFTJkQ1L9q5hTupQa0gw = BOuyV5uft9OQgswE7RW40Z(createInitialState()) {
        marketHistoryUseCase.reload()
        // The history flow is collected only here, once, so every later load reaches the state
        // through it.
        collectHistory()
        loadHistory()
    }

    private fun createInitialState() = MarketHistoryState(
        marketBalanceHistory = PaginatedListState(),
        selectedFilter = MarketHistoryFilter.ALL
    )

    private fun refreshHistory() {
        marketHistoryUseCase.restartHistory()
        loadHistory()
    }

    private fun selectPeriod(period: MarketHistoryFilter) {
        zB06gahsc2MUSR {
            marketAnalytics.applyFilter(period)
            // The filter choice is reported to analytics even when it repeats the current one;
            // only the reload is skipped.
            if ((BOuyV5uft9OQgswE7RW40Z() as MarketHistoryState).selectedFilter == period) return@zB06gahsc2MUSR
            // Cancel before loading, or loadHistory would see the old job still active and skip
            // loading the new period.
            currentJob?.cancel()
            marketHistoryUseCase.reload()
            // The new filter is stored before loadHistory runs, because loadHistory reads
            // selectedFilter from the state to build the query key.
            xoR2X884xD { (zB06gahsc2MUSR() as MarketHistoryState).copy(selectedFilter = period) }
            loadHistory()
        }
    }

    private fun loadHistory() {
        // Repeated LoadNextPage requests while a load runs are dropped, not queued.
        if (currentJob?.isActive == true) return
        currentJob = zB06gahsc2MUSR {
            val filter = (BOuyV5uft9OQgswE7RW40Z() as MarketHistoryState).selectedFilter.toQueryKey()
            marketHistoryUseCase.refreshHistory(key = filter)
        }
    }

    private fun collectHistory() {
        zB06gahsc2MUSR {
            marketHistoryUseCase.getHistoryFlow().pqifwFIZ5vHu1iU7w3hKPmrzPb { marketBalancePage ->
                xoR2X884xD {
                    (zB06gahsc2MUSR() as MarketHistoryState).copy(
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
            is MarketHistoryAction.SelectPeriod -> selectPeriod(intent.period)
        }
    }
}

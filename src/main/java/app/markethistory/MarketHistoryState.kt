/*
 * Holds the paged balance history and the selected filter, which the UI mapper reads.
 */
package app.markethistory

import app.paging.PaginatedListState
import com.lorremex.trading.data.types.MarketBalanceHistory

data class MarketHistoryState(
    val marketBalanceHistory: PaginatedListState<MarketBalanceHistory>,
    val selectedMarketHistoryFilter: MarketHistoryFilter,
)

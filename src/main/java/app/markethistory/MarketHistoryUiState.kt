/*
 * Carries what the screen renders: the chosen filter, the list rows and a load-more flag.
 */
package app.markethistory

import app.compose.ext.Identifiable

data class MarketHistoryUiState(
    val selectedMarketHistoryFilter: MarketHistoryFilter,
    val listItems: List<Identifiable>,
    val isLoadMoreAvailable: Boolean,
)

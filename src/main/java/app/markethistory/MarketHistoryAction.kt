/*
 * Lists the user events the market history screen reacts to.
 */
package app.markethistory

sealed interface MarketHistoryAction {
    data class FilterClick(val filter: MarketHistoryFilter) : MarketHistoryAction
    data object LoadNextPage : MarketHistoryAction
    data object Retry : MarketHistoryAction
}

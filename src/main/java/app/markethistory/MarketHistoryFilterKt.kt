/*
 * Maps each filter to its type string; ALL maps to null, so no type value is supplied.
 */
package app.markethistory

fun MarketHistoryFilter.toApiValue() = when (this) {
    MarketHistoryFilter.ALL -> null
    MarketHistoryFilter.EARNED -> "DEAL"
    MarketHistoryFilter.EXPIRED -> "INACTIVE_FEE"
    MarketHistoryFilter.PURCHASED -> "BUY"
    MarketHistoryFilter.REDEEMED -> "REFUND"
    MarketHistoryFilter.REWARD -> "REWARD"
}

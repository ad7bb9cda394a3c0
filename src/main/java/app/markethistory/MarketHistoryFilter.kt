/*
 * Enumerates the history type filters the screen offers, including ALL.
 */
package app.markethistory

enum class MarketHistoryFilter {
    ALL,
    EARNED,
    PURCHASED,
    EXPIRED,
    REDEEMED,
    REWARD,
}

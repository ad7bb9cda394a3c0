/*
 * Holds the market turnover as a raw Long before formatting.
 */
package app.marketinfo

data class MarketInfoState(
    val turnover: Long,
)

package com.lorremex.trading.data.types

/**
 * Open, high, low and close of one bar, as the indicators read them. A bar made from a single
 * value has all four equal to it.
 */
data class OhlcPrice(
    val open: Double = 0.0,
    val high: Double = open,
    val low: Double = open,
    val close: Double = open,
) {
    /** The bar's direction: Bull when it closed above its open, Bear below, Tie level. */
    val type: OhlcType
        get() = when {
            close > open -> OhlcType.Bull
            close < open -> OhlcType.Bear
            else -> OhlcType.Tie
        }
}

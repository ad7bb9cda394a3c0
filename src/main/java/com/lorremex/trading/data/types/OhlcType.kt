package com.lorremex.trading.data.types

/**
 * Direction of a candle: Bull when it closed above its open, Bear below, Tie level.
 */
enum class OhlcType {
    Bull,
    Bear,
    Tie,
}

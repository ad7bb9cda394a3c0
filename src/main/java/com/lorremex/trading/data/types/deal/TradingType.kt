package com.lorremex.trading.data.types.deal

/**
 * Which kind of trading a deal belongs to.
 */
enum class TradingType {
    BIN,
    CFD,
    DRT,
    TOURNAMENT,
}

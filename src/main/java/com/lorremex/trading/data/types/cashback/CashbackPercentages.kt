package com.lorremex.trading.data.types.cashback

/**
 * Cashback percent of each status that has one.
 */
data class CashbackPercentages(
    val gold: Int = 0,
    val vip: Int = 0,
    val premium: Int = 0,
)

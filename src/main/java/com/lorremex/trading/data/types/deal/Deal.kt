package com.lorremex.trading.data.types.deal

import java.util.Date

/**
 * A deal as the app shows it, built by DealMapper from the wire data of its kind.
 */
sealed interface Deal {
    val uuid: String
    val assetRic: String
    val assetName: String
    val amount: Long
    val dealStatus: DealStatus
    val dealType: String
    val createdAt: Date
    val openQuoteCreatedAt: Date
    val finishedAt: Date
    val tradingType: TradingType
    val dealRate: Double
    val income: Long

    /**
     * Won only when the income is strictly more than the amount invested.
     */
    val isWon: Boolean
        get() = income > amount
}

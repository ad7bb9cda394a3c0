package com.lorremex.trading.data.types.deal

import java.util.Date

/**
 * A deal of any trading tool as the app keeps it: binary option, CFD or DRT.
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

    /** What the deal pays back: the win for options, the revenue for CFD. */
    val income: Long
}

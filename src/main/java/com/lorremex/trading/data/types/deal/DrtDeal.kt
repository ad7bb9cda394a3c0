package com.lorremex.trading.data.types.deal

import java.util.Date

/**
 * A DRT (range) deal: it wins when the rate stays between distanceMin and distanceMax.
 */
data class DrtDeal(
    override val uuid: String,
    override val assetRic: String,
    override val assetName: String,
    override val amount: Long,
    override val dealStatus: DealStatus,
    override val dealType: String,
    override val createdAt: Date,
    override val openQuoteCreatedAt: Date,
    override val finishedAt: Date,
    override val tradingType: TradingType,
    override val dealRate: Double,
    val openRate: Double,
    val revenue: Long,
    val paymentRate: Long,
    val win: Long,
    val id: String,
    val closeRate: Double?,
    val distanceMax: Double,
    val distanceMin: Double,
    val assetId: Int,
    val radius: Double,
    val rangeStartedAt: Date,
) : Deal {

    var winRealTimeCalculated: Long = 0

    var dealStatusRealTimeCalculated: DealStatus = dealStatus

    override val income: Long
        get() = win
}

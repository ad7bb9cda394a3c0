package com.lorremex.trading.data.types.deal

import java.util.Date

/**
 * A range (DRT) deal: it wins when the quote stays between distanceMin and distanceMax, which lie
 * radius away from the open rate.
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
    val id: String,
    val openRate: Double,
    val closeRate: Double?,
    val revenue: Long,
    val paymentRate: Long,
    val win: Long,
    val distanceMax: Double,
    val distanceMin: Double,
    val assetId: Long,
    val radius: Double,
    val rangeStartedAt: Date,
) : Deal {

    override val income: Long
        get() = win

    fun isInRange(rate: Double): Boolean = rate in distanceMin..distanceMax

    /** The range's bounds. */
    val rangeLowRate: Double get() = distanceMin
    val rangeHighRate: Double get() = distanceMax

    /** What the deal pays when it wins. */
    val payment: Long get() = win

    /** The status and win that the deals' close event gives, before the deal list is reloaded. */
    var dealStatusRealTimeCalculated: DealStatus = dealStatus
    var winFromClosedEvent: Long? = null

    /** The win as the quotes go, before the closed event gives the final one. */
    var winRealTimeCalculated: Long = 0

    /** Payout if the deal closed at [rate]: the win inside the range, nothing outside it. */
    fun getProfit(rate: Double): Long = if (isInRange(rate)) win else 0L
}

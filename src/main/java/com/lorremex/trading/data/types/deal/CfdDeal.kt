package com.lorremex.trading.data.types.deal

import java.util.Date
import kotlin.math.floor

/**
 * An open or closed CFD deal. Its profit follows the quote: a CALL closes at the bid, a PUT at
 * the ask, multiplied by the leverage.
 */
data class CfdDeal(
    override val uuid: String,
    override val assetRic: String,
    override val assetName: String,
    val trend: Trend,
    override val amount: Long,
    override val dealStatus: DealStatus,
    override val dealType: String,
    override val createdAt: Date,
    override val openQuoteCreatedAt: Date,
    override val finishedAt: Date,
    var revenue: Long,
    override val tradingType: TradingType,
    override val dealRate: Double,
    val openBid: Double,
    val openAsk: Double,
    val stopLossPct: Double,
    val takeProfitPct: Double,
    val leverage: Int,
    val errorMessage: String? = null,
) : Deal {

    override val income: Long
        get() = revenue

    fun getProfit(ask: Double, bid: Double): Long = when (trend) {
        Trend.PUT -> floor((1 - ask / openBid) * leverage * amount).toLong()
        Trend.CALL -> floor((bid / openAsk - 1) * leverage * amount).toLong()
    }
}

package com.lorremex.trading.data.types.deal

import java.util.Date
import kotlin.math.abs
import kotlin.math.floor

/**
 * A CFD deal: opened at the ask (CALL) or bid (PUT) price with a multiplier, closed by stop loss,
 * take profit or by hand.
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
    val revenue: Long,
    override val tradingType: TradingType,
    override val dealRate: Double,
    val openBid: Double,
    val openAsk: Double,
    val stopLossPct: Double,
    val takeProfitPct: Double,
    val leverage: Int,
    val errorMessage: String?,
) : Deal {

    /** Revenue recomputed from live quotes while the deal is open; null until the first quote. */
    var revenueRealTimeCalculated: Long? = null

    override val income: Long
        get() = revenueRealTimeCalculated ?: revenue

    /** Revenue (stake plus profit) if the deal were closed at these quotes. */
    fun getProfit(ask: Double, bid: Double): Long = when (trend) {
        Trend.PUT -> floor((1 - ask / openBid) * leverage * amount).toLong()
        Trend.CALL -> floor((bid / openAsk - 1) * leverage * amount).toLong()
    }

    /** How far, in percent, the result has gone towards the stop loss. */
    val stopLossLimit: Int
        get() = abs((income - amount).toDouble() / (stopLossPct / 100.0 * amount) * 100).toInt()

    /** How far, in percent, the result has gone towards the take profit. */
    val takeProfitLimit: Int
        get() = abs((income - amount).toDouble() / (takeProfitPct / 100.0 * amount) * 100).toInt()
}

/*
 * A CFD deal deserialized by Gson, holding the open bid and ask, stop-loss and take-profit
 * percentages, leverage, close time and a mutable revenue. The inherited trend decides which open
 * price is the deal rate and which profit formula applies. getProfit values the deal against
 * current quotes. The two limit properties measure revenue minus amount against each percentage of
 * the amount.
 */
package com.lorremex.trading.data.types

import com.lorremex.trading.data.types.deal.BaseDeal
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.data.types.deal.Trend

import com.google.gson.annotations.SerializedName

import java.util.Date

data class CfdDeal(
        @SerializedName("open_bid") val openBid: Double,
        @SerializedName("open_ask") val openAsk: Double,
        @SerializedName("stop_loss_pct") val stopLossPct: Double,
        @SerializedName("take_profit_pct") val takeProfitPct: Double,
        @SerializedName("leverage") val leverage: Int,
        @SerializedName("closed_at") val closedAt: Date,
        @SerializedName("revenue") var revenue: Long,
        @SerializedName("reason") val reason: String?
) : BaseDeal() {

    /**
     * A PUT opens at the bid and a CALL at the ask. Any other trend throws.
     */
    override fun getDealRate(): Double =
         when (trend) {
            Trend.PUT -> openBid
            Trend.CALL -> openAsk
            else -> throw IllegalStateException("Invalid trend")
        }

    /**
     * amount is truncated to a whole number before it becomes a Double. A PUT compares the current
     * ask with openBid, and a CALL compares the current bid with openAsk.
     */
    fun getProfit(ask: Double, bid: Double): Long = when (trend) {
        Trend.PUT -> getProfitPut(ask, openBid, leverage.toDouble(), amount.toLong().toDouble())
        Trend.CALL -> getProfitCall(openAsk, bid, leverage.toDouble(), amount.toLong().toDouble())
        else -> throw IllegalStateException("Invalidate trend.")
    }

    /**
     * Result is rounded down. For example, openAsk 100, closeBid 110, leverage 10 and amount 1000
     * give floor(0.1·10·1000) = 1000.
     */
    private fun getProfitCall(openAsk: Double, closeBid: Double, multiplier: Double, amount: Double): Long =
            Math.floor((closeBid / openAsk - 1) * multiplier * amount).toLong()

    private fun getProfitPut(closeAsk: Double, openBid: Double, multiplier: Double, amount: Double): Long =
            Math.floor((1 - closeAsk / openBid) * multiplier * amount).toLong()

    override fun getIncome(): Long =
         revenue

    /**
     * Gives the share of the stop-loss band used, as a whole percent. For example, revenue 900,
     * amount 1000 and 20% give |−100/200·100| = 50.
     */
    val stopLossLimit: Int get() =
            Math.abs((revenue - amount.toLong()).toDouble() / (stopLossPct / 100.0 * amount.toDouble()) * 100).toInt()

    val takeProfitLimit: Int get() =
            Math.abs((revenue - amount.toLong()).toDouble() / (takeProfitPct / 100.0 * amount.toDouble()) * 100).toInt()

    override fun getTradingType(): TradingType =
         TradingType.CFD
}

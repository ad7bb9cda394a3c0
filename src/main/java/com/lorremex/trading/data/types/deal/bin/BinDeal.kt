/*
 * Binary-option deal read from JSON by Gson; it answers BaseDeal's income, rate, type and win
 * queries from its own fields, and getProfit prices it against a later rate.
 */
package com.lorremex.trading.data.types.deal.bin

import com.lorremex.trading.data.types.deal.BaseDeal
import com.lorremex.trading.data.types.deal.Status
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.data.types.deal.Trend
import com.google.gson.annotations.SerializedName

class BinDeal(
    @SerializedName("open_rate")
    val openRate: Double,
    @SerializedName("payment")
    val payment: Long,
    @SerializedName("payment_rate")
    val paymentRate: Long,
    @SerializedName("win")
    var win: Long = 0L,
    @SerializedName("tournament_id")
    val tournamentId: Long? = null,
) : BaseDeal() {

    companion object {
        private val WINNING_STATUSES = setOf(Status.WON, Status.TIE)
    }

    /**
     * TIE pays out win just like WON; every other status yields 0.
     */
    override fun getIncome(): Long =
         if (status in WINNING_STATUSES) win else 0L

    override fun getDealRate(): Double =
         openRate

    override fun getTradingType(): TradingType =
         TradingType.BIN

    override fun isWon(): Boolean =
         Status.WON == status

    // An unchanged rate returns the stake
    fun getProfit(rate: Double): Long = when {
        openRate == rate -> amount.toLong()
        // Checked after equality, so PUT pays only on a strict fall, e.g. open 1.20 and rate 1.19
        // gives payment.
        trend == Trend.PUT && openRate > rate -> payment
        trend == Trend.CALL && openRate < rate -> payment
        else -> 0L
    }

}

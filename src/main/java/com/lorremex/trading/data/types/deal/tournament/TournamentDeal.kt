/*
 * Tournament deal read from JSON by Gson; it mirrors BinDeal but requires a tournamentId and
 * reports the TOURNAMENT trading type.
 */
package com.lorremex.trading.data.types.deal.tournament

import com.lorremex.trading.data.types.deal.BaseDeal
import com.lorremex.trading.data.types.deal.Status
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.data.types.deal.Trend
import com.google.gson.annotations.SerializedName

data class TournamentDeal(
    @SerializedName("open_rate")
    val openRate: Double,
    @SerializedName("payment")
    val payment: Long,
    @SerializedName("payment_rate")
    val paymentRate: Long,
    @SerializedName("win")
    var win: Long = 0L,
    @SerializedName("tournament_id")
    val tournamentId: Long,
) : BaseDeal() {

    companion object {
        private val WINNING_STATUSES = setOf(Status.WON, Status.TIE)
    }

    /**
     * TIE pays out win like WON; other statuses give 0.
     */
    override fun getIncome(): Long =
         if (status in WINNING_STATUSES) win else 0L

    override fun getDealRate(): Double =
         openRate

    override fun getTradingType(): TradingType =
         TradingType.TOURNAMENT

    override fun isWon(): Boolean =
         Status.WON == status


    /**
     * Unlike BinDeal, an equal rate falls through to 0 rather than returning the stake.
     */
    fun getProfit(rate: Double): Long = when (trend) {
        Trend.PUT -> {
            // PUT pays on a strict fall, e.g. deal rate 1.20 and rate 1.19 gives payment.
            if ((dealRate > rate)) payment
            else 0L
        }
        Trend.CALL -> {
            if ((dealRate < rate)) payment
            else 0L
        }
        else -> 0L
    }
}

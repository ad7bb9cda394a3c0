/*
 * Models a binary option deal as fixed terms plus mutable fields for a settled win and live
 * estimates; income prefers the settled win, and getProfit prices a hypothetical closing rate.
 */
package com.lorremex.trading.data.types.deal

import com.lorremex.trading.data.types.deal.Trend
import com.lorremex.trading.data.types.deal.bin.OptionType
import java.util.Date

data class BinDeal(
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
    val trend: Trend,
    val openRate: Double,
    val closeRate: Double?,
    val payment: Long,
    val paymentRate: Long,
    val optionType: OptionType,
    val win: Long,
    val tournamentId: Long? = null,
) : Deal {

    /**
     * Falls back to the constructor's win until winFromClosedEvent is assigned.
     */
    override val income: Long
        get() = winFromClosedEvent ?: win

    /**
     * Declared in the body, so it is excluded from equals/hashCode and reset to null by copy().
     */
    var winFromClosedEvent: Long? = null

    var winRealTimeCalculated: Long = 0

    /**
     * Seeded from dealStatus once at construction; later updates never touch dealStatus itself.
     */
    var dealStatusRealTimeCalculated: DealStatus = this.dealStatus

    // Payout when closing at the given rate: the stake back on a tie, the payment on a win, nothing otherwise.
    fun getProfit(rate: Double): Long {
        val openRate = this.openRate
        // The tie is tested first, so an equal rate returns amount for either trend.
        return when {
            openRate == rate -> this.amount
            this.trend == Trend.PUT && openRate > rate -> this.payment
            this.trend == Trend.CALL && openRate < rate -> this.payment
            else -> 0L
        }
    }
}

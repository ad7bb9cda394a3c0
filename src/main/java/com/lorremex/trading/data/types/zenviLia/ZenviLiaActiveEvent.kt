package com.lorremex.trading.data.types.zenviLia

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Status is kept as the raw server string, so unknown values still parse and must be compared as
 * text. Nothing here checks that the four times are in order.
 */
data class ZenviLiaActiveEvent(
        /*Идентификатор события*/
        @SerializedName("event_id")
        val eventId: String,

        /*Статус события*/
        @SerializedName("status")
        val status: String,

        /*Время начала события*/
        @SerializedName("start_at")
        val startAt: Date,

        /*Время, когда завершается учет сделок*/
        @SerializedName("deal_counting_stop_at")
        val dealCountingStopAt: Date,

        /*Время выплаты*/
        @SerializedName("payout_at")
        val payoutAt: Date,

        /*Время окончания события*/
        @SerializedName("finish_at")
        val finishAt: Date,

        /*Призовой фонд*/
        @SerializedName("prize_fund")
        val prizeFund: Long
)

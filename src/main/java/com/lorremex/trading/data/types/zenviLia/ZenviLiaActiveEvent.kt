package com.lorremex.trading.data.types.zenviLia

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

/**
 * Status is kept as the raw server string, so unknown values still parse and must be compared as
 * text. Nothing here checks that the four times are in order.
 */
data class ZenviLiaActiveEvent(
        /*Идентификатор события*/
        @JsonFieldName("event_id")
        val eventId: String,

        /*Статус события*/
        @JsonFieldName("status")
        val status: String,

        /*Время начала события*/
        @JsonFieldName("start_at")
        val startAt: Date,

        /*Время, когда завершается учет сделок*/
        @JsonFieldName("deal_counting_stop_at")
        val dealCountingStopAt: Date,

        /*Время выплаты*/
        @JsonFieldName("payout_at")
        val payoutAt: Date,

        /*Время окончания события*/
        @JsonFieldName("finish_at")
        val finishAt: Date,

        /*Призовой фонд*/
        @JsonFieldName("prize_fund")
        val prizeFund: Long
)

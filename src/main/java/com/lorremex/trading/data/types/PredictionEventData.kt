package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

/**
 * Only eventId and the markets list are non-nullable. Every other field may be missing from the
 * payload and is checked before mapping to PredictionEvent.
 */
data class PredictionEventData(
    @field:JsonFieldName("event_id")
    val eventId: String,
    @field:JsonFieldName("title")
    val title: String?,
    @field:JsonFieldName("image_url")
    val imageUrl: String?,
    @field:JsonFieldName("status")
    val status: String?,
    @field:JsonFieldName("opens_at")
    val opensAt: Date?,
    @field:JsonFieldName("closes_at")
    val closesAt: Date?,
    @field:JsonFieldName("contract_price")
    val contractPrice: Long?,
    @field:JsonFieldName("markets")
    val marketsData: List<MarketData>,
) {
    /**
     * The probability field is read from the "chance" key. It stays nullable and is passed through
     * unchecked.
     */
    data class MarketData(
        @field:JsonFieldName("market_id")
        val marketId: String,
        @field:JsonFieldName("updated_at")
        val updatedAt: Date?,
        @field:JsonFieldName("title")
        val title: String?,
        @field:JsonFieldName("chance")
        val probability: Double?,
        @field:JsonFieldName("market_data")
        val predictionOrderBook: PredictionOrderBook?,
    ) {

        data class Probabilities(
            @field:JsonFieldName("event_id")
            val eventId: String?,
            @field:JsonFieldName("timestamp")
            val timestamp: Date,
            @field:JsonFieldName("probabilities")
            val probabilities: List<Probability>,
        )

        data class Probability(
            @field:JsonFieldName("market_id")
            val marketId: String,
            @field:JsonFieldName("probability")
            val probability: Double,
        )
    }

    /**
     * Status is kept as a raw String, so the open-events filter passes only an exact match with
     * OPEN.
     */
    object Status {
        const val OPEN = "OPEN"
        const val CLOSED = "CLOSED"
        const val AWAITING_SETTLEMENT = "AWAITING_SETTLEMENT"
        const val CANCELED = "CANCELED"
        const val VOIDED = "VOIDED"
    }
}

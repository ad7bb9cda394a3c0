/*
 * Gson-mapped model of a prediction event, its markets and their odds, read from JSON by the keys
 * in each field annotation. Status values are plain strings matched against the constants at the
 * bottom, and the probability snapshot types reuse market_id to link back to MarketData entries.
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import java.util.Date

data class PredictionEventData(
    @field:SerializedName("event_id")
    val eventId: String,
    @field:SerializedName("title")
    val title: String?,
    @field:SerializedName("image_url")
    val imageUrl: String?,
    @field:SerializedName("status")
    val status: String?,
    @field:SerializedName("opens_at")
    val opensAt: Date?,
    @field:SerializedName("closes_at")
    val closesAt: Date?,
    @field:SerializedName("contract_price")
    val contractPrice: Long?,
    @field:SerializedName("markets")
    val marketsData: List<MarketData>,
) {
    data class MarketData(
        @field:SerializedName("market_id")
        val marketId: String,
        @field:SerializedName("updated_at")
        val updatedAt: Date?,
        @field:SerializedName("title")
        val title: String?,
        @field:SerializedName("chance")
        val probability: Double?,
        @field:SerializedName("market_data")
        val predictionOrderBook: PredictionOrderBook?,
    ) {

        /**
         * Timestamped set of per-market probabilities, matched to markets by marketId rather than
         * by position.
         */
        data class Probabilities(
            @field:SerializedName("event_id")
            val eventId: String?,
            @field:SerializedName("timestamp")
            val timestamp: Date,
            @field:SerializedName("probabilities")
            val probabilities: List<Probability>,
        )

        data class Probability(
            @field:SerializedName("market_id")
            val marketId: String,
            @field:SerializedName("probability")
            val probability: Double,
        )
    }

    /**
     * status is a plain String, so values outside this set are kept unchanged and never rejected.
     */
    object Status {
        const val OPEN = "OPEN"
        const val CLOSED = "CLOSED"
        const val AWAITING_SETTLEMENT = "AWAITING_SETTLEMENT"
        const val CANCELED = "CANCELED"
        const val VOIDED = "VOIDED"
    }
}

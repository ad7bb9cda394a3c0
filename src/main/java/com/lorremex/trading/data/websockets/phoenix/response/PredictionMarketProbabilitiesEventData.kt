/*
 * Holds a Gson-deserialized socket payload that carries per-market probabilities for one event at
 * a single timestamp.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.types.PredictionEventData
import java.util.Date

/**
 * Field order here differs from the Probabilities constructor, so the converter reorders it to put
 * eventId first.
 */
data class PredictionMarketProbabilitiesEventData(
    @SerializedName("timestamp") val timestamp: Date,
    @SerializedName("markets") val markets: List<PredictionEventData.MarketData.Probability>,
    @SerializedName("event_id") val eventId: String,
) : PredictionSocketEventData, PhoenixData

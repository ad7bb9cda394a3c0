package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f
import com.lorremex.trading.data.types.PredictionEventData
import java.util.Date

/**
 * Socket payload with one event's market probabilities; all fields are non-null, so eventId,
 * timestamp and markets must be present.
 */
data class PredictionMarketProbabilitiesEventData(
    @Vz89vpo8YqJi1A0Ge5aKgE8f("timestamp") val timestamp: Date,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("markets") val markets: List<PredictionEventData.MarketData.Probability>,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("event_id") val eventId: String,
) : PredictionSocketEventData, PhoenixData

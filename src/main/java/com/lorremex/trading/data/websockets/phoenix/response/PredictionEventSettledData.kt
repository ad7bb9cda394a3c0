/*
 * Holds the payload Gson reads from a prediction event settlement message: a required event id,
 * plus settlement details that may each be null.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class PredictionEventSettledData(
    @SerializedName("event_id")
    val eventId: String,
    @SerializedName("expiration_value")
    val expirationValue: String?,
    @SerializedName("resolved_market_id")
    val resolvedMarketId: String?,
    @SerializedName("resolved_at")
    val resolvedAt: Date?,
) : PredictionSocketEventData, PhoenixData

package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Carries nothing but event_id, unlike the settled and status-change payloads.
 */
data class PredictionEventVoidedEventData(
    @JsonFieldName("event_id")
    val eventId: String,
) : PredictionSocketEventData, PhoenixData

package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

/**
 * Only event_id is required; the other fields may be absent and read as null.
 */
data class PredictionEventSettledData(
    @JsonFieldName("event_id")
    val eventId: String,
    @JsonFieldName("expiration_value")
    val expirationValue: String?,
    @JsonFieldName("resolved_market_id")
    val resolvedMarketId: String?,
    @JsonFieldName("resolved_at")
    val resolvedAt: Date?,
) : PredictionSocketEventData, PhoenixData

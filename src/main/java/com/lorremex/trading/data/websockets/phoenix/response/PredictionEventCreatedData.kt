package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

/**
 * Only eventId is non-null. Callers must null-check every other field, including status, newStatus
 * and the markets list.
 */
data class PredictionEventCreatedData(
    @JsonFieldName("contract_price") val contractPrice: Long?,
    @JsonFieldName("event_id") val eventId: String,
    @JsonFieldName("title") val title: String?,
    @JsonFieldName("image_url") val imageUrl: String?,
    @JsonFieldName("status") val status: String?,
    @JsonFieldName("new_status") val newStatus: String?,
    @JsonFieldName("opens_at") val opensAt: Date?,
    @JsonFieldName("closes_at") val closesAt: Date?,
    @JsonFieldName("markets") val markets: List<String>?,
) : PredictionSocketEventData, PhoenixData

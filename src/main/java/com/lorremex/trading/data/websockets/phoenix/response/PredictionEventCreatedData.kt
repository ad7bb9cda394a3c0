/*
 * Describes a created prediction event in which only eventId is non-null; the price, title, image,
 * both statuses, open and close times and market list may be absent.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Implements both PredictionSocketEventData and PhoenixData, so callers can handle it as either
 * type.
 */
data class PredictionEventCreatedData(
    @SerializedName("contract_price") val contractPrice: Long?,
    @SerializedName("event_id") val eventId: String,
    @SerializedName("title") val title: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("new_status") val newStatus: String?,
    @SerializedName("opens_at") val opensAt: Date?,
    @SerializedName("closes_at") val closesAt: Date?,
    @SerializedName("markets") val markets: List<String>?,
) : PredictionSocketEventData, PhoenixData

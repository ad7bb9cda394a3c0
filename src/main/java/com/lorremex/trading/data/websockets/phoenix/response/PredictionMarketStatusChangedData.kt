/*
 * Holds a Gson-deserialized notice that a market's status changed from an old value to a new one.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName

/**
 * Only marketId is declared non-null, so callers must handle null for every other field, including
 * statusRevision.
 */
data class PredictionMarketStatusChangedData(
    @SerializedName("market_id") val marketId: String,
    @SerializedName("event_id") val eventId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("old_status") val oldStatus: String?,
    @SerializedName("new_status") val newStatus: String?,
    @SerializedName("status_revision") val statusRevision: Int?,
) : PredictionSocketEventData, PhoenixData

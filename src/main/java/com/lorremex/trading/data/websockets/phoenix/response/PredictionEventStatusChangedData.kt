package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Only event_id is required; either status may be null.
 */
data class PredictionEventStatusChangedData(
    @JsonFieldName("event_id")
    val eventId: String,
    @JsonFieldName("old_status")
    val oldStatus: String?,
    @JsonFieldName("new_status")
    val newStatus: String?,
) : PredictionSocketEventData, PhoenixData

package com.lorremex.trading.data.websockets.phoenix.response

import serialization.JsonFieldName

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

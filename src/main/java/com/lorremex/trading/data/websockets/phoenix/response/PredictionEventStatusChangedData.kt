/*
 * Gson-read payload for an event status change: the event id plus old and new status strings, each
 * nullable.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName

data class PredictionEventStatusChangedData(
    @SerializedName("event_id")
    val eventId: String,
    @SerializedName("old_status")
    val oldStatus: String?,
    @SerializedName("new_status")
    val newStatus: String?,
) : PredictionSocketEventData, PhoenixData

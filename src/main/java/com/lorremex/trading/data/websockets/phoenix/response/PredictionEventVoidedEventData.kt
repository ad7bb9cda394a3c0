/*
 * Gson-read payload that carries only the id of a voided event.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName

data class PredictionEventVoidedEventData(
    @SerializedName("event_id")
    val eventId: String,
) : PredictionSocketEventData, PhoenixData

package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName

/**
 * The user's participation in a marathon event changed.
 */
data class MarathonParticipationEventData(
    @SerializedName("event_id") val eventId: String,
    @SerializedName("participating") val participating: Boolean,
) : MarathonEventData, PhoenixData

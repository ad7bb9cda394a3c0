package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f
import com.lorremex.trading.data.types.zenviLia.ZenviLiaEvent

/**
 * eventId is a String here, while tournament events carry a Long id.
 */
data class ZenviLiaProgressUpdatedEventData(
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("event_id") val eventId: String,
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("progress") val progress: ZenviLiaEvent.Progress
) : PhoenixData

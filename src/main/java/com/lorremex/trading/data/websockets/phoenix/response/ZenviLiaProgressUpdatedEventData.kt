/*
 * Gson-mapped payload that pairs a ZenviLia event id with that event's updated progress, using the
 * domain type's nested Progress model.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.types.zenviLia.ZenviLiaEvent

data class ZenviLiaProgressUpdatedEventData(
    @field:SerializedName("event_id") val eventId: String,
    @field:SerializedName("progress") val progress: ZenviLiaEvent.Progress
) : PhoenixData

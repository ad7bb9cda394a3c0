package com.lorremex.trading.data.types.zenviLia

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Wraps the JSON object whose "list" field holds the active events.
 */
data class ZenviLiaActiveEvents(
        /*Активные события*/
        @JsonFieldName("list")
        val activeEvents: List<ZenviLiaActiveEvent>
)

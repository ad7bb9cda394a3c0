/*
 * Holds the active events that Gson reads from the JSON key "list".
 */
package com.lorremex.trading.data.types.zenviLia

import com.google.gson.annotations.SerializedName

data class ZenviLiaActiveEvents(
        /*Активные события*/
        @SerializedName("list")
        val activeEvents: List<ZenviLiaActiveEvent>
)

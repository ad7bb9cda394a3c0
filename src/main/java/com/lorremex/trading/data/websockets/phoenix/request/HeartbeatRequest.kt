/*
 * Subscribe action whose serialized event_type defaults to "heartbeat", built on
 * AppSocketActionRequest rather than the Phoenix base classes.
 */
package com.lorremex.trading.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName

data class HeartbeatRequest(
    @SerializedName("event_type")
    val eventType: String = HEARTBEAT_EVENT
) : AppSocketActionRequest("subscribe") {
    companion object {
        const val HEARTBEAT_EVENT = "heartbeat"
    }
}

package com.lorremex.trading.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * A "subscribe" action whose event_type defaults to "heartbeat", unlike HeartbeatPhoenixRequest.
 */
data class HeartbeatRequest(
    @JsonFieldName("event_type")
    val eventType: String = HEARTBEAT_EVENT
) : AppSocketActionRequest("subscribe") {
    companion object {
        const val HEARTBEAT_EVENT = "heartbeat"
    }
}

package com.lorremex.trading.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName

// Sent when the client is reconnecting to the socket
data class ReconnectRequest(
    @SerializedName("event_type")
    val eventType: String = RECONNECT_REQUEST_EVENT,
) : AppSocketActionRequest("subscribe") {

    /**
     * Shares the "subscribe" action with quote requests; only this event_type sets it apart.
     */
    companion object{
        const val RECONNECT_REQUEST_EVENT = "reconnect_request"
    }
}

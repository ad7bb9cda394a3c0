package com.lorremex.trading.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Sends "phx_leave", carrying the topic as its own serialized "topic" field.
 */
internal class LeaveTopicPhoenixRequest(
    @JsonFieldName("topic")
    val topic: String
) : BasePhoenixRequest(
    event = EVENT
) {
    companion object {
        private const val EVENT = "phx_leave"
    }
}

/*
 * Phoenix "phx_leave" message; the topic is serialized from this class because the base is given
 * only the event.
 */
package com.lorremex.trading.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName

internal class LeaveTopicPhoenixRequest(
    @SerializedName("topic")
    val topic: String
) : BasePhoenixRequest(
    event = EVENT
) {
    companion object {
        private const val EVENT = "phx_leave"
    }
}

/*
 * Phoenix heartbeat message sent on the reserved "phoenix" topic; it sets no payload.
 */
package com.lorremex.trading.data.websockets.phoenix.request

internal class HeartbeatPhoenixRequest(
) : BaseTopicPhoenixRequest(
    event = HEARTBEAT,
    topic = "phoenix"
) {
    companion object {
        private const val HEARTBEAT = "heartbeat"
    }
}

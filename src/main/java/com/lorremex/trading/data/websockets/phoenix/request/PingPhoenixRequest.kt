/*
 * Sends the "ping" event on the "user" topic with no payload set.
 */
package com.lorremex.trading.data.websockets.phoenix.request

internal class PingPhoenixRequest(
) : BaseTopicPhoenixRequest(
    event = PING_EVENT,
    topic = "user"
) {
    companion object {
        private const val PING_EVENT = "ping"
    }
}

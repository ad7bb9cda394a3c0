/*
 * Sends event ping on topic predictions, and unlike the tournament requests it sets no payload.
 */
package com.lorremex.trading.data.websockets.phoenix.request.prediction

import com.lorremex.trading.data.websockets.phoenix.request.BaseTopicPhoenixRequest

class PredictionPingPhoenixRequest : BaseTopicPhoenixRequest(event = PING_EVENT, topic = "predictions") {
    private companion object {
        const val PING_EVENT = "ping"
    }
}

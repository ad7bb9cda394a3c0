/*
 * Builds a "close" request on the "cfd_zero_spread" topic, with the deal's uuid as its payload.
 */
package com.lorremex.trading.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName

class CloseCfdDealPhoenixRequest(uuid: String) : BaseTopicPhoenixRequest(
    EVENT_CLOSE_DEAL,
    "cfd_zero_spread"
) {
    companion object {
        private const val EVENT_CLOSE_DEAL = "close"
    }

    /**
     * Runs after the superclass constructors and replaces the default payload.
     */
    init {
        payload = Payload(uuid)
    }

    private data class Payload(@SerializedName("uuid") val uuid: String)
}

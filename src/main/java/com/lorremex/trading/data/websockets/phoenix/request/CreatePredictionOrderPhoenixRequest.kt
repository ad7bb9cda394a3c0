/*
 * Builds the "order_create" message on the "predictions" topic. The constructor arguments are
 * plain parameters rather than properties, so after init they live only inside the payload.
 */
package com.lorremex.trading.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName
import java.util.Objects

internal class CreatePredictionOrderPhoenixRequest(
    marketId: String,
    eventId: String,
    token: String,
    side: String,
    qty: Double,
    amount: Long,
) : BaseTopicPhoenixRequest(
    event = EVENT_ORDER_CREATE,
    topic = "predictions"
) {
    private data class Payload(
        @SerializedName("market_id") val marketId: String,
        @SerializedName("event_id") val eventId: String,
        @SerializedName("token") val token: String,
        @SerializedName("side") val side: String,
        @SerializedName("qty") val qty: Double,
        @SerializedName("amount") val amount: Long,
    )

    init {
        payload = Payload(marketId, eventId, token, side, qty, amount)
    }

    /**
     * Compares requests by payload, event and topic rather than identity. Because Payload is a
     * data class, two requests with the same order fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreatePredictionOrderPhoenixRequest) return false
        return other.payload == this.payload &&
            other.event == this.event &&
            other.topic == this.topic
    }

    /**
     * Hashes exactly the three values that equals compares, so equal requests always produce equal
     * hashes.
     */
    override fun hashCode(): Int {
        return Objects.hash(payload, event, topic)
    }

    companion object {
        private const val EVENT_ORDER_CREATE = "order_create"
    }
}

/*
 * Builds the subscribe message for prediction updates in one currency, passing only an event to
 * BasePhoenixRequest and sending the currency code as payload.
 */
package com.lorremex.trading.data.websockets.phoenix.request.prediction

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.websockets.phoenix.request.BasePhoenixRequest

data class PredictionSubscriptionRequest(
    val currencyIso: String,
) : BasePhoenixRequest(event = EVENT_SUBSCRIBE) {

    init {
        // Equality of this data class depends only on currencyIso, while this Payload copy is what
        // Gson writes under currency_iso.
        payload = Payload(currencyIso = currencyIso)
    }

    private data class Payload(
        @SerializedName("currency_iso")
        val currencyIso: String,
    )

    private companion object {
        const val EVENT_SUBSCRIBE = "subscribe"
    }
}

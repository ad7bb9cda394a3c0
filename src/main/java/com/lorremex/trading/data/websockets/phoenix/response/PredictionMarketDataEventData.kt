package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.lorremex.trading.data.types.PredictionOrderBook
import java.util.Date

/**
 * Unlike the other prediction payloads, every field here is non-null; contract_price is a whole
 * Long, not a decimal.
 */
data class PredictionMarketDataEventData(
    @JsonFieldName("timestamp")
    val timestamp: Date,
    @JsonFieldName("yes")
    val yes: PredictionOrderBook.OrderSide,
    @JsonFieldName("no")
    val no: PredictionOrderBook.OrderSide,
    @JsonFieldName("event_id")
    val eventId: String,
    @JsonFieldName("market_id")
    val marketId: String,
    @JsonFieldName("contract_price")
    val contractPrice: Long,
) : PredictionSocketEventData, PhoenixData

/**
 * A custom getter, so each access builds a new book from the yes and no sides.
 */
val PredictionMarketDataEventData.orderBook: PredictionOrderBook get() = PredictionOrderBook(yes, no)

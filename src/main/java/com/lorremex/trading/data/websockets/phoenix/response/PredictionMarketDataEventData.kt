/*
 * Gson-read market data snapshot holding yes and no order book sides, ids, a timestamp and a
 * whole-number contract price.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.types.PredictionOrderBook
import java.util.Date

data class PredictionMarketDataEventData(
    @SerializedName("timestamp")
    val timestamp: Date,
    @SerializedName("yes")
    val yes: PredictionOrderBook.OrderSide,
    @SerializedName("no")
    val no: PredictionOrderBook.OrderSide,
    @SerializedName("event_id")
    val eventId: String,
    @SerializedName("market_id")
    val marketId: String,
    @SerializedName("contract_price")
    val contractPrice: Long,
) : PredictionSocketEventData, PhoenixData

/**
 * Getter builds a fresh PredictionOrderBook from yes then no on each access; nothing is cached.
 */
val PredictionMarketDataEventData.orderBook: PredictionOrderBook get() = PredictionOrderBook(yes, no)

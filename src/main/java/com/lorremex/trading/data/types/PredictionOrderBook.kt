/*
 * Models a two-outcome order book for Gson: separate yes and no sides, each listing bid and ask
 * levels made of a price and a quantity.
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

data class PredictionOrderBook(
    @SerializedName("yes")
    val yesOrderSide: OrderSide,
    @SerializedName("no")
    val noOrderSide: OrderSide,
) {
    data class OrderSide (
        @SerializedName("bids")
        val bids: List<OrderLevel>,
        @SerializedName("asks")
        val asks: List<OrderLevel>,
    )

    data class OrderLevel(
        @SerializedName("price")
        val price: Double,
        @SerializedName("qty")
        val qty: Double,
    )
}

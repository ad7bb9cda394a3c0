package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName as JsonFieldName

data class PredictionOrderBook(
    @JsonFieldName("yes")
    val yesOrderSide: OrderSide,
    @JsonFieldName("no")
    val noOrderSide: OrderSide,
) {
    data class OrderSide (
        @JsonFieldName("bids")
        val bids: List<OrderLevel>,
        @JsonFieldName("asks")
        val asks: List<OrderLevel>,
    )

    /**
     * Price and quantity are Doubles, so sums over levels can carry floating-point rounding.
     */
    data class OrderLevel(
        @JsonFieldName("price")
        val price: Double,
        @JsonFieldName("qty")
        val qty: Double,
    )
}

package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

/**
 * Quantity is fractional while totalConfirmedAmount is a whole Long; status stays raw text for
 * isSuccessful.
 */
data class PredictionOrderCreatedEventData(
    @Vz89vpo8YqJi1A0Ge5aKgE8f("market_id") val marketId: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("qty") val qty: Double,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("side") val side: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("status") val status: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("total_confirmed_amount") val totalConfirmedAmount: Long
) : PredictionSocketEventData, PhoenixData

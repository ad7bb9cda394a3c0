/*
 * Holds a Gson-deserialized notice that a prediction order was created.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName

/**
 * Status stays a raw string, and isSuccessful checks it against the known success statuses.
 */
data class PredictionOrderCreatedEventData(
    @SerializedName("market_id") val marketId: String,
    @SerializedName("qty") val qty: Double,
    @SerializedName("side") val side: String,
    @SerializedName("status") val status: String,
    @SerializedName("total_confirmed_amount") val totalConfirmedAmount: Long
) : PredictionSocketEventData, PhoenixData

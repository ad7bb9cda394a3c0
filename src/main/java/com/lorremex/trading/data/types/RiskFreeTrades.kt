package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData

/**
 * Risk-free trades granted to the user: left of limit deals remain, each of the given amount.
 */
data class RiskFreeTrades(
    @SerializedName("amount") val amount: Long,
    @SerializedName("limit") val limit: Int,
    @SerializedName("left") val left: Int,
    @SerializedName("status") val status: String? = null,
) : Response.ResponseData, PhoenixData

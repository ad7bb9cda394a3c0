package com.lorremex.trading.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName

// Sent to subscribe to a list of RICs
data class QuoteSuscribeRequest(
    @SerializedName("rics")
    val rics: List<String>,
) : AppSocketActionRequest("subscribe")

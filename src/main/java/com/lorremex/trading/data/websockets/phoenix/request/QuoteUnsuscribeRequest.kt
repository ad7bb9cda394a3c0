package com.lorremex.trading.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName

// Sent to unsubscribe from a list of RICs
data class QuoteUnsuscribeRequest(
    @SerializedName("rics")
    val rics: List<String>,
) : AppSocketActionRequest("unsubscribe")

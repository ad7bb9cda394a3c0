package com.lorremex.trading.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

// Sent to subscribe to a list of RICs
data class QuoteSuscribeRequest(
    @Vz89vpo8YqJi1A0Ge5aKgE8f("rics")
    val rics: List<String>,
) : AppSocketActionRequest("subscribe")

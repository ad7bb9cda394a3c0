package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

/**
 * The property ric is annotated with "asset", so the two names differ.
 */
data class MiriRixData(
    @Vz89vpo8YqJi1A0Ge5aKgE8f("asset") val ric: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("call") val call: Int,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("put") val put: Int
) : PhoenixData

/*
 * Per-asset payload with call and put integers; the JSON key asset fills field ric.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName

data class MiriRixData(
    @SerializedName("asset") val ric: String,
    @SerializedName("call") val call: Int,
    @SerializedName("put") val put: Int
) : PhoenixData

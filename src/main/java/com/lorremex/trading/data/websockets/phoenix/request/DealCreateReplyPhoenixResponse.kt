/*
 * Gson target for a Phoenix reply that carries only one uuid string.
 */
package com.lorremex.trading.data.websockets.phoenix.request

import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import com.google.gson.annotations.SerializedName

data class DealCreateReplyPhoenixResponse(
    @SerializedName("uuid") val uuid: String
) : PhoenixData

package com.lorremex.trading.data.websockets.phoenix.request

import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

/**
 * Holds just the uuid string from a deal create reply.
 */
data class DealCreateReplyPhoenixResponse(
    @Vz89vpo8YqJi1A0Ge5aKgE8f("uuid") val uuid: String
) : PhoenixData

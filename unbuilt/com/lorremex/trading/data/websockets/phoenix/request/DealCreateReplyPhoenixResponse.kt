package com.lorremex.trading.data.websockets.phoenix.request

import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import hP75SJXdeRUNy1y8nMMMNqoG.Vz89vpo8YqJi1A0Ge5aKgE8f

/**
 * Holds just the uuid string from a deal create reply.
 */
data class DealCreateReplyPhoenixResponse(
    @Vz89vpo8YqJi1A0Ge5aKgE8f("uuid") val uuid: String
) : PhoenixData

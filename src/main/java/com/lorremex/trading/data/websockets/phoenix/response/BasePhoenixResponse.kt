package com.lorremex.trading.data.websockets.phoenix.response

/**
 * One Phoenix frame: its base topic, the ref of the request it answers (null for pushes), the
 * event name and the typed payload.
 */
data class BasePhoenixResponse(
    val topic: String,
    val ref: Long?,
    val event: String,
    val response: PhoenixData,
)

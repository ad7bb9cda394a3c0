package com.lorremex.trading.data.websockets.phoenix.response

/**
 * Payload of an event that carries nothing the app reads.
 */
object EmptyPhoenixData : PhoenixData

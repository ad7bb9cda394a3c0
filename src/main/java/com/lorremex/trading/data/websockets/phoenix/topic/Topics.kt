/*
 * Holds topic name strings for Phoenix topics, and a list that groups some of them as broadcast
 * topics.
 */
package com.lorremex.trading.data.websockets.phoenix.topic

object Topics {
    const val USER = "user"

    const val ACCOUNT = "account"
    const val ASSETS = "assets"
    const val ASSET = "asset"
    const val BO = "bo"
    const val PROMO = "promo"
    const val PREDICTIONS = "predictions"
    const val MARATHON = "marathon"
    const val TOURNAMENT = "tournament"
    /**
     * The string sent for CFD differs from the constant's name.
     */
    const val CFD = "cfd_zero_spread"
    const val RANGE_STREAM = "range_stream"
    const val TRADING_SIGNALS = "trading_signals"

    const val CONNECTION = "connection"
    const val PHOENIX = "phoenix"

    /**
     * Holds ten of the constants and leaves out PREDICTIONS, RANGE_STREAM, TRADING_SIGNALS and
     * PHOENIX; unlike the inlined constants, it is built when the object initializes.
     */
    val BROADCAST_TOPICS = listOf(
        ACCOUNT,
        ASSET, ASSETS,
        BO, CFD, CONNECTION, MARATHON, PROMO, TOURNAMENT, USER
    )
}

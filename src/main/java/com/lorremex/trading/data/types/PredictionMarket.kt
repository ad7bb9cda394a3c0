/*
 * Holds a prediction market snapshot with its order book and optional probability, plus
 * timestamped groups of per-market probabilities. Its visible statuses are three lowercase
 * strings, unlike the uppercase position statuses.
 */
package com.lorremex.trading.data.types

import java.util.Date

data class PredictionMarket(
    val marketId: String,
    val updatedAt: Date?,
    val title: String,
    val probability: Double?,
    val predictionOrderBook: PredictionOrderBook,
) {
    object Status {
        const val ACTIVE = "active"
        const val PRE_OPEN = "pre_open"
        const val UNOPENED = "unopened"
        val VISIBLE_STATUSES = setOf(UNOPENED, PRE_OPEN, ACTIVE)
    }

    data class Probabilities(
        val eventId: String?,
        val timestamp: Date,
        val probabilities: List<Probability>,
    )

    data class Probability(
        val marketId: String,
        val probability: Double,
    )
}

package com.lorremex.trading.data.types

import java.util.Date

data class PredictionEvent(
    val eventId: String,
    val title: String,
    val imageUrl: String?,
    val status: String,
    val opensAt: Date,
    val closesAt: Date,
    val contractPrice: Long,
    val markets: List<PredictionMarket>,
) {
    /**
     * status is a plain String, so it can hold values other than these constants.
     */
    object Status {
        const val CREATED = "CREATED"
        const val OPEN = "OPEN"
        const val AWAITING_SETTLEMENT = "AWAITING_SETTLEMENT"
        const val CANCELED = "CANCELED"
    }
}

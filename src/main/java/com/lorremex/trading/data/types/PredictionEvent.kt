/*
 * Turns raw PredictionEventData into PredictionEvent values and drops any event that lacks a
 * required field or has no complete market. mapPredictionEvent checks readiness first, so its
 * requireNotNull calls cannot throw. Only ready markets are kept, ordered by the numeric suffix of
 * their ids. toSortedOpenPredictionEvents then keeps the open events, earliest closing first.
 */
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
    object Status {
        const val CREATED = "CREATED"
        const val OPEN = "OPEN"
        const val AWAITING_SETTLEMENT = "AWAITING_SETTLEMENT"
        const val CANCELED = "CANCELED"
    }
}


/**
 * An event is ready only when every required field is present and at least one market is ready, so
 * an event with an empty market list fails.
 */
private fun PredictionEventData.isReady(): Boolean {
    return title != null &&
        status != null &&
        opensAt != null &&
        closesAt != null &&
        contractPrice != null &&
        marketsData.any(PredictionEventData.MarketData::isReady)
}

private fun PredictionEventData.MarketData.isReady(): Boolean {
    return title != null && predictionOrderBook != null
}

// Number after the last '-' in the market id; ids without a numeric suffix sort last.
private fun PredictionEventData.MarketData.marketIdSuffix(): Int {
    // For example, "abc-12" gives 12, while "abc" or "abc-x" gives Int.MAX_VALUE.
    return marketId.substringAfterLast('-').toIntOrNull() ?: Int.MAX_VALUE
}

fun PredictionEventData.mapPredictionEvent(): PredictionEvent? {
    if (!isReady()) {
        return null
    }
    // sortedBy is stable, so markets with equal suffixes keep their input order.
    return PredictionEvent(
        eventId = eventId,
        title = requireNotNull(title),
        imageUrl = imageUrl,
        status = requireNotNull(status),
        opensAt = requireNotNull(opensAt),
        closesAt = requireNotNull(closesAt),
        contractPrice = requireNotNull(contractPrice),
        markets = marketsData
            .filter(PredictionEventData.MarketData::isReady)
            .sortedBy(PredictionEventData.MarketData::marketIdSuffix)
            .map { it.mapPredictionMarket() },
    )
}

private fun PredictionEventData.MarketData.mapPredictionMarket(): PredictionMarket {
    return PredictionMarket(
        marketId = marketId,
        updatedAt = updatedAt,
        title = requireNotNull(title),
        probability = probability,
        predictionOrderBook = requireNotNull(predictionOrderBook),
    )
}

fun List<PredictionEventData>.toSortedOpenPredictionEvents(): List<PredictionEvent> {
    // Events that fail the readiness check map to null and are skipped before the status filter.
    return mapNotNull(PredictionEventData::mapPredictionEvent)
        .filter { it.status == PredictionEventData.Status.OPEN }
        .sortedBy(PredictionEvent::closesAt)
}

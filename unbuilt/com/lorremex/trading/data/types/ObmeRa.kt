package com.lorremex.trading.data.types

fun ObmeRa.PredictionMarketWithPositions.filterOpenPositions(): ObmeRa.PredictionMarketWithPositions {
    return copy(
        positions = positions.filter { it.isOpen },
    )
}

fun ObmeRa.PredictionMarketWithPositions.hasOpenPositions(): Boolean {
    return this.positions.any { it.isOpen }
}

fun ObmeRa.PredictionMarketWithPositions.updateOrderBooks(
    newOrderBooksByMarketId: Map<String, PredictionOrderBook>,
): ObmeRa.PredictionMarketWithPositions {
    // With no entry for this market, the receiver is returned unchanged. Otherwise every position,
    // open or not, gets the same new book.
    val newByMarketId = newOrderBooksByMarketId[marketId] ?: return this
    return copy(
        positions = positions.map { position ->
            position.copy(
                orderBook = newByMarketId,
            )
        }
    )
}

private val ObmeRa.PredictionPosition.isOpen: Boolean
    get() {
        // Case-sensitive: only exactly "OPEN" counts as open.
        return when(status) {
            "OPEN" -> true
            else -> false
        }
    }

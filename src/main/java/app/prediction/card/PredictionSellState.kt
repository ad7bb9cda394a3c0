/*
 * Immutable value holding a position's identifiers, confirmed quantity, optional event and market,
 * contracts text and an in-progress flag.
 */
package app.prediction.card

import com.lorremex.trading.data.types.PredictionEvent
import com.lorremex.trading.data.types.ObmeRa

/**
 * The private eventId still takes part in equals, hashCode and copy; predictionEvent and
 * activeMarket may be null.
 */
data class PredictionSellState(
    val positionId: String,
    private val eventId: String,
    val marketId: String,
    val confirmedQty: Double,
    val predictionEvent: PredictionEvent?,
    val activeMarket: ObmeRa.PredictionMarketWithPositions?,
    val contractsText: String,
    val isDealCreationInProgress: Boolean,
)

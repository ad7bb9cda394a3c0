/*
 * Immutable snapshot pairing an event and market id with the open prediction events, an optional
 * current event, markets with their positions, and two flags.
 */
package app.prediction.state2

import com.lorremex.trading.data.types.PredictionEvent
import com.lorremex.trading.data.types.ObmeRa

data class DetailedActivePredictionState(
    val eventId: String,
    val marketId: String,
    val openPredictionEvents: List<PredictionEvent>,
    val predictionEvent: PredictionEvent?,
    val activeMarkets: List<ObmeRa.PredictionMarketWithPositions>,
    val isFromDetails: Boolean,
    val isReconnecting: Boolean,
)

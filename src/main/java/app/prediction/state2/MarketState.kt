/*
 * Describes a prediction market as either active, with a header, an event-button flag and list
 * items, or resolved.
 */
package app.prediction.state2

import app.compose.ext.Identifiable
import app.predictions.ui.PredictionMarketHeaderVO as PredictionMarketHeader

sealed interface MarketState {
    /**
     * Nullable here because only ResolvedMarket allows a missing header.
     */
    val marketHeaderVO: PredictionMarketHeader?

    data class ActiveMarket(
        override val marketHeaderVO: PredictionMarketHeader,
        val needShowEventButton: Boolean,
        val listItems: List<Identifiable>,
    ) : MarketState

    data class ResolvedMarket(
        override val marketHeaderVO: PredictionMarketHeader?,
    ) : MarketState
}

/*
 * Models the event screen as either an active event, with market cards, open positions, selected
 * market, no/yes prices, optional chart data and a time frame, or a resolved event holding only a
 * header.
 */
package app.events

import app.candles.TimeFrame
import app.chart2.CandleChartStore
import CalviRio.PredictionEventHeaderVO as PredictionEventHeader
import CalviRio.PredictionMarketCardVO as PredictionMarketCard
import app.prediction.model.ActivePredictionPositionVO

internal sealed interface EventState {
    /**
     * ActiveEvent makes the header non-null, while ResolvedEvent still allows null.
     */
    val eventHeaderVO: PredictionEventHeader?

    data class ActiveEvent(
        override val eventHeaderVO: PredictionEventHeader,
        val marketCardVOs: List<PredictionMarketCard>,
        val activePositionVOs: List<ActivePredictionPositionVO>,
        val selectedMarketId: String?,
        val noPrice: Long,
        val yesPrice: Long,
        val dataSeriesWrapper: CandleChartStore?,
        val selectedTimeFrame: TimeFrame,
    ) : EventState

    data class ResolvedEvent(
        override val eventHeaderVO: PredictionEventHeader?,
    ) : EventState
}

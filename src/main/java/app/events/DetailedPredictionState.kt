/*
 * Bundles into one immutable value the open events, the chosen event with its probabilities,
 * active markets with positions, the selected market and the chart data.
 */
package app.events

import app.candles.TimeFrame
import app.chart2.CandleChartStore
import com.lorremex.trading.data.types.PredictionEvent
import com.lorremex.trading.data.types.PredictionMarket
import com.lorremex.trading.data.types.ObmeRa

data class DetailedPredictionState(
    val openPredictionEvents: List<PredictionEvent>,
    val predictionEvent: PredictionEvent?,
    val actualProbabilities: PredictionMarket.Probabilities?,
    val activeMarkets: List<ObmeRa.PredictionMarketWithPositions>,
    val selectedMarketId: String?,
    val dataSeriesWrapper: CandleChartStore?,
    val selectedTimeFrame: TimeFrame,
)

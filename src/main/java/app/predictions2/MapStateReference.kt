/*
 * Adapts the view model's mapState into a suspending function value that takes events and markets,
 * for use where a two-argument mapper is expected.
 */
package app.predictions2

import app.prediction.state2.DetailedActivePredictionState
import com.lorremex.trading.data.types.PredictionEvent
import com.lorremex.trading.data.types.ObmeRa

internal class MapStateReference(
    private val receiver: DetailedActivePredictionViewModel
) : suspend (List<PredictionEvent>, List<ObmeRa.PredictionMarketWithPositions>) -> DetailedActivePredictionState {
    /**
     * Passes both lists to receiver.mapState as given.
     */
    override suspend operator fun invoke(
        events: List<PredictionEvent>,
        markets: List<ObmeRa.PredictionMarketWithPositions>
    ): DetailedActivePredictionState = receiver.mapState(events = events, markets = markets)
}

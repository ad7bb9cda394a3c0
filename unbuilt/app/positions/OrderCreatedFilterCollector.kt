/*
 * Passes an event downstream only when its marketId equals the view model's marketId and its side
 * is exactly "BUY". All other events are dropped without any signal.
 */
package app.positions

import kotlinx.coroutines.flow.FlowCollector
import com.lorremex.trading.data.websockets.phoenix.response.PredictionOrderCreatedEventData

internal class OrderCreatedFilterCollector(
    private val collector: FlowCollector<PredictionOrderCreatedEventData>,
    private val viewModel: PredictionBuyViewModel,
) : FlowCollector<PredictionOrderCreatedEventData> {
    override suspend fun emit(value: PredictionOrderCreatedEventData) {
        when {
            // The side comparison is case-sensitive, so an event with side "buy" is dropped.
            value.marketId == viewModel.marketId &&
                value.side == "BUY" -> {
                collector.emit(value)
            }
        }
    }
}

/*
 * Wraps a source flow of order-created events. Each collection subscribes to the source through a
 * new OrderCreatedFilterCollector, which passes on only the events that match the view model.
 */
package app.positions

import com.lorremex.trading.data.websockets.phoenix.response.PredictionOrderCreatedEventData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OrderCreatedFilter(
    private val flow: Flow<PredictionOrderCreatedEventData>,
    private val viewModel: PredictionBuyViewModel,
) : Flow<PredictionOrderCreatedEventData> {
    override suspend fun collect(collector: FlowCollector<PredictionOrderCreatedEventData>) {
        flow.collect(OrderCreatedFilterCollector(collector, viewModel))
    }
}

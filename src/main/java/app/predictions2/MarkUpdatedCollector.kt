package app.predictions2

import app.socket.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

internal class MarkUpdatedCollector(
    private val viewModel: DetailedActivePredictionViewModel
) : FlowCollector<ConnectionState.Connected> {
    /**
     * The Connected payload is ignored; each emission just marks the view model updated.
     */
    override suspend fun emit(value: ConnectionState.Connected) {
        viewModel.markUpdated()
    }
}

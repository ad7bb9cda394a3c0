package app.predictions2

import app.socket.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

internal class MarkUpdatedCollector(
    private val viewModel: DetailedActivePredictionViewModel
) : FlowCollector<ConnectionState.Changed> {
    /**
     * The Changed payload is ignored; each emission just marks the view model updated.
     */
    override suspend fun emit(value: ConnectionState.Changed) {
        viewModel.markUpdated()
    }
}

package app.predictions2

import app.socket.ConnectionState
import kotlinx.coroutines.flow.FlowCollector

class FilteredCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    /**
     * Every value other than ConnectionState.Connected, null included, is dropped.
     */
    override suspend fun emit(value: Any?) {
        if (value is ConnectionState.Connected) {
            downstream.emit(value = value)
        }
    }
}

package app.positions

import kotlinx.coroutines.flow.FlowCollector

// Passes only false values on to the downstream collector.
class FalseOnlyCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True values are dropped silently; false ones pass through unchanged.
        if (!value) collector.emit(value)
    }
}

package app.predictions2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WrappedFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {
    /**
     * Each collection wraps its own collector, so downstream sees only Connected values.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(collector = FilteredCollector(downstream = collector))
    }
}

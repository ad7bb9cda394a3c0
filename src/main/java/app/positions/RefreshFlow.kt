package app.positions

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

// Flow of the source's false values only.
class RefreshFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    /**
     * Each collection wraps its collector, so downstream only ever receives false values.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(FalseOnlyCollector(collector))
    }
}

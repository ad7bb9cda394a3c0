package com.lorremex.trading.modules.lottery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import localization.Translations as Translation

class EmptyMapFlow(
    private val source: Flow<Map<String, Translation>?>
) : Flow<Map<String, Translation>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Translation>>) {
        // A null map is replaced by an empty one, so collectors of this flow never receive null.
        source.collect(FlowCollector<Map<String, Translation>?> { map ->
            collector.emit(map ?: emptyMap())
        })
    }
}

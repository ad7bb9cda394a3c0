package com.lorremex.trading.modules.lottery

import com.lorremex.trading.modules.lottery.Translations.Translation

class EmptyMapFlow(
    private val source: CoroutineHelpers.Flow<Map<String, Translation>?>
) : CoroutineHelpers.Flow<Map<String, Translation>?> {
    override suspend fun collect(collector: CoroutineHelpers.FlowCollector<Map<String, Translation>?>) {
        // A null map is replaced by an empty one, so collectors of this flow never receive null.
        source.collect(CoroutineHelpers.FlowCollector<Map<String, Translation>?> { map ->
            collector.emit(map ?: emptyMap())
        })
    }
}

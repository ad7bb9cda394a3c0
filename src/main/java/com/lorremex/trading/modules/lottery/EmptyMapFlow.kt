/*
 * Wraps a flow of maps that may be null so that downstream collectors receive an empty map in
 * place of each null and never see null.
 */
package com.lorremex.trading.modules.lottery

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import localization.Translations

class EmptyMapFlow(
    private val source: Flow<Map<String, Translations>?>
) : Flow<Map<String, Translations>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Translations>>) {
        source.collect(FlowCollector<Map<String, Translations>?> { map ->
            collector.emit(map ?: emptyMap())
        })
    }
}

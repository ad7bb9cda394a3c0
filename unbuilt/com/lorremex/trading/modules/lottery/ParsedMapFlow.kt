/*
 * Exposes a flow of translation maps, each parsed from a JSON source that the upstream flow emits,
 * using the given key and data store.
 */
package com.lorremex.trading.modules.lottery

import app.datastore.JsonDataStore
import com.lorremex.trading.modules.lottery.JsonStorage.JsonSource
import com.lorremex.trading.modules.lottery.Translations.Translation

class ParsedMapFlow(
    private val source: CoroutineHelpers.Flow<JsonSource>,
    private val key: JsonSource.Key,
    private val dataStore: JsonDataStore
) : CoroutineHelpers.Flow<Map<String, Translation>?> {
    override suspend fun collect(collector: CoroutineHelpers.FlowCollector<Map<String, Translation>?>) {
        // Each collect call wraps the downstream collector in a new TranslationMapCollector, so
        // parsing runs once per upstream emission.
        source.collect(TranslationMapCollector<Translation>(collector, key, dataStore))
    }
}

/*
 * Parses each upstream JSON source into a string-keyed translation map for the downstream
 * collector. It emits null when loadJson returns no JSON for the key.
 */
package com.lorremex.trading.modules.lottery

import com.google.gson.reflect.TypeToken
import app.datastore.JsonDataStore
import com.lorremex.trading.modules.lottery.JsonStorage.JsonSource
import com.lorremex.trading.modules.lottery.Translations.Translation

class TranslationMapCollector<T>(
    private val collector: CoroutineHelpers.FlowCollector<Map<String, Translation>?>,
    private val key: JsonSource.Key,
    private val dataStore: JsonDataStore
) : CoroutineHelpers.FlowCollector<JsonSource> {
    override suspend fun emit(value: JsonSource) {
        val json = value.loadJson(key)
        val parsedValue: Map<String, Translation>? = if (json != null) {
            // TypeToken.getParameterized gives Gson the complete Map<String, Translation> type, so
            // map values are built as Translation objects.
            val type = TypeToken.getParameterized(
                MutableMap::class.java,
                String::class.java,
                Translation::class.java
            ).type
            val parsed: Map<String, Translation> = dataStore.getGson().fromJson(json, type)
            parsed
        } else {
            null
        }
        // This call suspends until the downstream collector has handled the value, so upstream
        // emissions are processed one at a time.
        collector.emit(parsedValue)
    }
}

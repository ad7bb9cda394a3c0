/*
 * Turns each JSON source emitted upstream into a string-keyed map of lottery records. It reads the
 * entry for the configured key and parses it with the data store's Gson. When loadJson returns
 * null, null is passed downstream.
 */
package com.lorremex.trading.modules.lottery

import com.google.gson.reflect.TypeToken
import app.datastore.JsonDataStore
import com.lorremex.trading.modules.lottery.JsonStorage.JsonSource

class JsonMapCollector<T>(
    private val collector: CoroutineHelpers.FlowCollector<Map<String, LotteryRecord>?>,
    private val key: JsonSource.Key,
    private val dataStore: JsonDataStore
) : CoroutineHelpers.FlowCollector<JsonSource> {
    override suspend fun emit(value: JsonSource) {
        val json = value.loadJson(key)
        val parsedValue: Map<String, LotteryRecord>? = if (json != null) {
            // The full map type is built at runtime so that Gson creates LotteryRecord values
            // rather than generic maps.
            val type = TypeToken.getParameterized(
                MutableMap::class.java,
                String::class.java,
                LotteryRecord::class.java
            ).type
            val parsed: Map<String, LotteryRecord> = dataStore.getGson().fromJson(json, type)
            parsed
        } else {
            null
        }
        collector.emit(parsedValue)
    }
}

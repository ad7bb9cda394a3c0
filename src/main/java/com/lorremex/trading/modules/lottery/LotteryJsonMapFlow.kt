package com.lorremex.trading.modules.lottery

import com.google.gson.reflect.TypeToken
import app.datastore.JsonDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class LotteryJsonMapFlow(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val gsonProvider: JsonDataStore
) : Flow<Map<String, LotteryRecord>?> {
    /**
     * Each collect starts its own subscription to source. One map, or null, is emitted for every
     * Preferences received, with no filtering of repeats.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, LotteryRecord>?>) {
        source.collect(MapCollector(collector, key, gsonProvider))
    }

    // Parses the JSON stored under the key into a map; emits null when nothing is stored.
    class MapCollector(
        val collector: FlowCollector<Map<String, LotteryRecord>?>,
        val key: Preferences.Key<String>,
        val gsonProvider: JsonDataStore
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val string = value[key]
            collector.emit(
                string?.let {
                    // Building the type with LotteryRecord as the value class lets Gson bind real
                    // records instead of generic maps. A parse exception is not caught and stops
                    // the collection.
                    gsonProvider.gson.fromJson(
                        it,
                        TypeToken.getParameterized(
                            Map::class.java,
                            String::class.java,
                            LotteryRecord::class.java
                        ).type
                    )
                }
            )
        }
    }
}

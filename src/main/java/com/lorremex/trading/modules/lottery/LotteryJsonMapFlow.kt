package com.lorremex.trading.modules.lottery

import com.google.gson.reflect.TypeToken
import app.datastore.JsonDataStore as GsonProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences as JsonSource

class LotteryJsonMapFlow(
    private val source: Flow<JsonSource>,
    private val key: JsonSource.Key<String>,
    private val gsonProvider: GsonProvider
) : Flow<Map<String, LotteryRecord>?> {
    /**
     * Each collect starts its own subscription to source. One map, or null, is emitted for every
     * JsonSource received, with no filtering of repeats.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, LotteryRecord>?>) {
        source.collect(MapCollector(collector, key, gsonProvider))
    }

    // Parses the JSON stored under the key into a map; emits null when nothing is stored.
    class MapCollector(
        val collector: FlowCollector<Map<String, LotteryRecord>?>,
        val key: JsonSource.Key<String>,
        val gsonProvider: GsonProvider
    ) : FlowCollector<JsonSource> {
        override suspend fun emit(value: JsonSource) {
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

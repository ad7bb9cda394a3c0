package com.lorremex.trading.modules.lottery

import com.google.gson.reflect.TypeToken
import app.datastore.JsonDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences
import localization.Translations

class JsonMapFlow(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<String>,
    private val gsonProvider: JsonDataStore
) : Flow<Map<String, Translations>?> {
    /**
     * Cold flow: every collect subscribes to source anew, and each Preferences emitted yields
     * exactly one downstream value, even when it is unchanged.
     */
    override suspend fun collect(collector: FlowCollector<Map<String, Translations>?>) {
        source.collect(MapCollector(collector, key, gsonProvider))
    }

    // Parses the JSON stored under the key into a map; emits null when nothing is stored.
    class MapCollector(
        val collector: FlowCollector<Map<String, Translations>?>,
        val key: Preferences.Key<String>,
        val gsonProvider: JsonDataStore
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val string = value[key]
            collector.emit(
                string?.let {
                    // The parameterized type keeps the value class despite erasure, so values
                    // become Translations rather than generic maps. Malformed JSON is not caught
                    // and ends the collection.
                    gsonProvider.gson.fromJson(
                        it,
                        TypeToken.getParameterized(
                            Map::class.java,
                            String::class.java,
                            Translations::class.java
                        ).type
                    )
                }
            )
        }
    }
}

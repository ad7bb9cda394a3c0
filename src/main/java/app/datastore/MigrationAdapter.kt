package app.datastore

import androidx.datastore.preferences.core.Preferences as ngqD9sa9Vq4XfGqDG1A4FHJSCr
import kotlinx.coroutines.flow.FlowCollector as ATaZhpmhermKzw
import kotlinx.coroutines.flow.Flow as g5E0V083wXFXqSx18Mpt
import java.lang.reflect.Type

/**
 * Each emission is replaced by the decoded value stored under action, typed by type.
 */
class MigrationAdapter(
    private val migration: g5E0V083wXFXqSx18Mpt<Any?>,
    private val action: ngqD9sa9Vq4XfGqDG1A4FHJSCr.Key<String>,
    private val store: JsonDataStore,
    private val type: Type
) : g5E0V083wXFXqSx18Mpt<Any?> {
    override suspend fun collect(collector: ATaZhpmhermKzw<Any?>) {
        migration.collect(ActionCollector(collector, action, store, type))
    }

    // Reads the JSON stored under the key and emits it decoded to the given type, or null if absent
    class ActionCollector(
        private val collector: ATaZhpmhermKzw<Any?>,
        private val action: ngqD9sa9Vq4XfGqDG1A4FHJSCr.Key<String>,
        private val store: JsonDataStore,
        private val type: Type
    ) : ATaZhpmhermKzw<Any?> {
        override suspend fun emit(value: Any?) {
            // Upstream values must be this type; anything else throws ClassCastException here.
            val json = (value as ngqD9sa9Vq4XfGqDG1A4FHJSCr).get(action)
            // A missing key emits null instead of calling Gson, so downstream must accept null.
            val obj = if (json != null) store.gson.fromJson<Any?>(json, type) else null
            collector.emit(obj)
        }
    }
}

/*
 * A Flow that wraps an upstream flow of Preferences snapshots and, for each snapshot, emits the
 * value under one string key, decoded from JSON with the store's Gson into the given type. Nothing
 * is read until it is collected; each collection collects the upstream through an ActionCollector,
 * so one upstream emission yields one decoded emission.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import java.lang.reflect.Type

class MigrationAdapter(
    private val migration: Flow<Any?>,
    private val action: Preferences.Key<String>,
    private val store: JsonDataStore,
    private val type: Type
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        migration.collect(ActionCollector(collector, action, store, type))
    }

    // Reads the JSON stored under the key and emits it decoded to the given type, or null if absent
    class ActionCollector(
        private val collector: FlowCollector<Any?>,
        private val action: Preferences.Key<String>,
        private val store: JsonDataStore,
        private val type: Type
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Each upstream value must be a Preferences, or this cast throws.
            val json = (value as Preferences).get(action)
            val obj = if (json != null) store.gson.fromJson<Any?>(json, type) else null
            collector.emit(obj)
        }
    }
}

package app.datastore

import dBAEIFhHFeF.ngqD9sa9Vq4XfGqDG1A4FHJSCr
import MQ1ez8PBViXL2nO9Y7shl.ATaZhpmhermKzw
import MQ1ez8PBViXL2nO9Y7shl.g5E0V083wXFXqSx18Mpt
import java.lang.reflect.Type

/**
 * Each emission is replaced by the decoded value stored under action, typed by type.
 */
class MigrationAdapter(
    private val migration: g5E0V083wXFXqSx18Mpt<Any?>,
    private val action: ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5<String>,
    private val store: JsonDataStore,
    private val type: Type
) : g5E0V083wXFXqSx18Mpt<Any?> {
    override suspend fun zB06gahsc2MUSR(collector: ATaZhpmhermKzw<Any?>) {
        migration.zB06gahsc2MUSR(ActionCollector(collector, action, store, type))
    }

    // Reads the JSON stored under the key and emits it decoded to the given type, or null if absent
    class ActionCollector(
        private val collector: ATaZhpmhermKzw<Any?>,
        private val action: ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5<String>,
        private val store: JsonDataStore,
        private val type: Type
    ) : ATaZhpmhermKzw<Any?> {
        override suspend fun nNiFTJkQ1L9q5hTupQa0gw(value: Any?) {
            // Upstream values must be this type; anything else throws ClassCastException here.
            val json = (value as ngqD9sa9Vq4XfGqDG1A4FHJSCr).nNiFTJkQ1L9q5hTupQa0gw(action)
            // A missing key emits null instead of calling Gson, so downstream must accept null.
            val obj = if (json != null) store.gson.fromJson<Any?>(json, type) else null
            collector.nNiFTJkQ1L9q5hTupQa0gw(obj)
        }
    }
}

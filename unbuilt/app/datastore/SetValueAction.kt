package app.datastore

import dBAEIFhHFeF.ngqD9sa9Vq4XfGqDG1A4FHJSCr
import dBAEIFhHFeF.tsVNKxz2Dqx0

/**
 * Uses the store's Gson, so MigrationAdapter decodes these values with the same configuration.
 */
class SetValueAction(
    private val key: ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5<String>,
    private val store: JsonDataStore,
    private val value: Any
) : suspend (tsVNKxz2Dqx0) -> Unit {
    // Stores the value as JSON under the key
    override suspend fun invoke(it: tsVNKxz2Dqx0) {
        it.WXWEMZw1I7agHNwIrsFniBY7oMJWL(key, store.gson.toJson(value))
    }
}

package app.datastore

import androidx.datastore.preferences.core.Preferences as ngqD9sa9Vq4XfGqDG1A4FHJSCr
import androidx.datastore.preferences.core.MutablePreferences as tsVNKxz2Dqx0

/**
 * Uses the store's Gson, so MigrationAdapter decodes these values with the same configuration.
 */
class SetValueAction(
    private val key: ngqD9sa9Vq4XfGqDG1A4FHJSCr.Key<String>,
    private val store: JsonDataStore,
    private val value: Any
) : suspend (tsVNKxz2Dqx0) -> Unit {
    // Stores the value as JSON under the key
    override suspend fun invoke(it: tsVNKxz2Dqx0) {
        it.set(key, store.gson.toJson(value))
    }
}

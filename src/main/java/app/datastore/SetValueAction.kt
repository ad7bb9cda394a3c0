/*
 * A suspend function object that writes one fixed value as JSON, using the store's Gson, under a
 * fixed key of the MutablePreferences it receives.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.MutablePreferences

class SetValueAction(
    private val key: Preferences.Key<String>,
    private val store: JsonDataStore,
    private val value: Any
) : suspend (MutablePreferences) -> Unit {
    // Stores the value as JSON under the key
    override suspend fun invoke(it: MutablePreferences) {
        it.set(key, store.gson.toJson(value))
    }
}

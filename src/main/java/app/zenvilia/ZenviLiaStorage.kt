/*
 * Stores one event and one active event as Gson JSON strings under two keys of a preferences
 * DataStore named "traders_way". Each getter maps every DataStore snapshot to the parsed object,
 * and each saver overwrites its key inside an edit block.
 */
package app.zenvilia

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.JsonDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.types.zenviLia.ZenviLiaActiveEvent
import com.lorremex.trading.data.types.zenviLia.ZenviLiaEvent
import dev.zacsweers.metro.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ZenviLiaStorage @Inject constructor(
    context: Context,
    gson: Gson
): JsonDataStore(context, "traders_way", gson) {

    fun getEventFlow(): Flow<ZenviLiaEvent?> {
        val key = stringPreferencesKey(TRADERS_WAY_EVENT_KEY)
        val type = TypeToken.get(ZenviLiaEvent::class.java).type
        // A missing key maps to null, and each later write produces a new emission.
        return dataStore.data.map { preferences ->
            preferences[key]?.let { json -> gson.fromJson<ZenviLiaEvent>(json, type) }
        }
    }

    fun getActiveEventFlow(): Flow<ZenviLiaActiveEvent?> {
        val key = stringPreferencesKey(TRADERS_WAY_ACTIVE_EVENT_KEY)
        val type = TypeToken.get(ZenviLiaActiveEvent::class.java).type
        return dataStore.data.map { preferences ->
            preferences[key]?.let { json -> gson.fromJson<ZenviLiaActiveEvent>(json, type) }
        }
    }

    /**
     * Saving null stores the string "null", which Gson parses back to null, so the key stays
     * present but still reads as no event.
     */
    suspend fun saveEvent(event: ZenviLiaEvent?) {
        val key = stringPreferencesKey(TRADERS_WAY_EVENT_KEY)
        val value = event
        // edit is a suspending, atomic read-modify-write, so concurrent saves to the two keys do
        // not drop each other.
        dataStore.edit { preferences -> preferences[key] = gson.toJson(value) }
    }

    suspend fun saveActiveEvent(zenviLiaActiveEvent: ZenviLiaActiveEvent?) {
        val key = stringPreferencesKey(TRADERS_WAY_ACTIVE_EVENT_KEY)
        val value = zenviLiaActiveEvent
        dataStore.edit { preferences -> preferences[key] = gson.toJson(value) }
    }

    /**
     * Renaming these keys leaves previously saved values unread.
     */
    companion object {
        private const val TRADERS_WAY_EVENT_KEY = "traders_way_event"
        private const val TRADERS_WAY_ACTIVE_EVENT_KEY = "traders_way_active_event"
    }

}

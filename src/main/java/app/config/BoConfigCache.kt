/*
 * Stores one BoConfig as JSON in a preferences data store named bo_config, and reads it back as a
 * Flow.
 */
package app.config

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.JsonDataStore
import kotlinx.coroutines.flow.Flow
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.rest.api.response.BoConfig

class BoConfigCache constructor(context: Context, gson: Gson) : JsonDataStore(context, "bo_config", gson) {
    suspend fun saveBoConfig(config: BoConfig?) {
        // Saving and observing each build this same key name, so both must change together or
        // reads will miss writes.
        val key =  stringPreferencesKey("bo_config")
        save(key, config)
    }

    fun observeBoConfig(): Flow<BoConfig?> {
        val key = stringPreferencesKey("bo_config")
        // The TypeToken gives observe the runtime type it needs to deserialize the stored JSON.
        val type = TypeToken.get(BoConfig::class.java).type
        return observe(key = key, type = type)
    }

    companion object
}

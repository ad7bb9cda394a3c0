package app.config

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.JsonDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.types.Config

/**
 * Keeps the private Config as a string under a single key in the "config" store.
 */
class PrivateConfigCache(context: Context, gson: Gson) :
    JsonDataStore(context, STORE_NAME, gson) {

    companion object {
        private const val STORE_NAME = "config"
        private const val PRIVATE_CONFIG_KEY = "private_config"
    }

    /**
     * Writes the private config to the data store.
     *
     * @param config The config to save
     */
    suspend fun savePrivateConfig(config: Config?) {
        save(stringPreferencesKey(PRIVATE_CONFIG_KEY), config)
    }

    /**
     * Reads the private config from the data store.
     *
     * @return The stored config
     */
    suspend fun loadPrivateConfig(): Config? {
        // The key is built again on every call, but keys match by name, so this reads what
        // savePrivateConfig wrote.
        return get(
            stringPreferencesKey(PRIVATE_CONFIG_KEY),
            TypeToken.get(Config::class.java).type
        )
    }
}

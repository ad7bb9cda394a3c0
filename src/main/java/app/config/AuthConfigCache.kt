package app.config

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.JsonDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.types.AuthConfig

/**
 * Keeps a single AuthConfig in its own store, written as a string through Gson.
 */
class AuthConfigCache(context: Context, gson: Gson) :
    JsonDataStore(context, STORE_NAME, gson) {

    companion object {
        /**
         * The store and the entry inside it share the name "auth_config" but are separate things.
         */
        private const val STORE_NAME = "auth_config"
        private const val AUTH_CONFIG_KEY = "auth_config"
    }

    /**
     * Writes the auth config to the data store.
     *
     * @param config The config to save
     */
    suspend fun saveAuthConfig(config: AuthConfig?) {
        save(stringPreferencesKey(AUTH_CONFIG_KEY), config)
    }

    /**
     * Reads the auth config from the data store.
     *
     * @return The stored config
     */
    suspend fun loadAuthConfig(): AuthConfig? {
        // Gson needs the concrete type to turn the stored string back into an AuthConfig.
        return get(
            stringPreferencesKey(AUTH_CONFIG_KEY),
            TypeToken.get(AuthConfig::class.java).type
        )
    }
}

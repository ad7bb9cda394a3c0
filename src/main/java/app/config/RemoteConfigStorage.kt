package app.config

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.JsonDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Keeps the last remote config values that came from the server, under one key of the "remote_config" store. */
class RemoteConfigStorage(context: Context, gson: Gson) : JsonDataStore(context, STORE_NAME, gson) {

    suspend fun save(values: Map<String, String>) {
        save(stringPreferencesKey(VALUES_KEY), values)
    }

    suspend fun load(): Map<String, String>? =
        get(stringPreferencesKey(VALUES_KEY), object : TypeToken<Map<String, String>>() {}.type)

    private companion object {
        const val STORE_NAME = "remote_config"
        const val VALUES_KEY = "values"
    }
}

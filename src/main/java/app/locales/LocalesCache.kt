/*
 * Stores the locales list with its expiry as JSON in the "locales" datastore under one key, so
 * saveLocales and loadLocales must spell that key identically.
 */
package app.locales

import kotlinx.coroutines.flow.first
import android.content.Context
import app.datastore.JsonDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import androidx.datastore.preferences.core.stringPreferencesKey

class LocalesCache(
    context: Context,
    gson: Gson
) : JsonDataStore(context, "locales", gson) {

    companion object {}

    suspend fun saveLocales(value: LocalesExpiringValue) =
        save(stringPreferencesKey("locales_expiring_value"), value)

    /**
     * Returns the first value the observed key emits, suspending until it emits one.
     */
    suspend fun loadLocales() = observe<LocalesExpiringValue>(
        stringPreferencesKey("locales_expiring_value"),
        TypeToken.get(LocalesExpiringValue::class.java).type
    ).first()
}

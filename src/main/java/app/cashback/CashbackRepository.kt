/*
 * Stores expiring cashback percentages as JSON under a single string key and reads them back.
 * Saving goes through the inherited save helper; loading takes only the first emission of the data
 * flow, so it returns one snapshot instead of observing later changes.
 */
package app.cashback

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.JsonDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class CashbackRepository(context: Context, gson: Gson) : JsonDataStore(context, "cashback", gson) {
    companion object;

    suspend fun saveCashbackPercentages(percentages: ExpiringCashbackPercentages) {
        val key = stringPreferencesKey("cashback_percentages")
        save(key, percentages)
    }

    suspend fun loadCashbackPercentages(): ExpiringCashbackPercentages? {
        // This key name must match the one used when saving, or reads will never see the stored
        // value.
        val key = stringPreferencesKey("cashback_percentages")
        val type = TypeToken.get(ExpiringCashbackPercentages::class.java).type
        // The stored value is JSON; a missing key yields null
        return dataStore.data.map { preferences ->
            preferences[key]?.let { gson.fromJson<ExpiringCashbackPercentages>(it, type) }
        }.first()
    }
}

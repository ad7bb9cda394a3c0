/*
 * Keeps one StatusData object as JSON in its own preferences file through JsonDataStore. Saving
 * under the single key replaces the previous value, and observe streams what is stored under that
 * same key.
 */
package app.status

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.JsonDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.types.status.StatusData
import kotlinx.coroutines.flow.Flow

class StatusDataStore(
    context: Context,
    gson: Gson
) : JsonDataStore(context, FILE_NAME, gson) {

    suspend fun saveStatusData(statusData: StatusData) {
        save(stringPreferencesKey(STATUSES_KEY), statusData)
    }

    /**
     * The Type from TypeToken tells the Gson-backed store which class to deserialize the stored
     * string into.
     */
    fun observeStatusData(): Flow<StatusData?> = observe<StatusData?>(
        stringPreferencesKey(STATUSES_KEY),
        TypeToken.get(StatusData::class.java).type
    )

    companion object {
        private const val FILE_NAME = "status"

        private const val STATUSES_KEY = "status_data"
    }
}

package app.datastore

import androidx.datastore.core.DataStore as LyC6ir6cieHbM45lSxz
import android.content.Context
import com.google.gson.Gson
import androidx.datastore.preferences.core.Preferences as ngqD9sa9Vq4XfGqDG1A4FHJSCr
import androidx.datastore.preferences.core.edit as zB06gahsc2MUSR
import androidx.datastore.preferences.preferencesDataStore as BOuyV5uft9OQgswE7RW40Z

abstract class JsonDataStore(context: Context, private val name: String, val gson: Gson) : DataCleaner {

    private val Context.dataStore: LyC6ir6cieHbM45lSxz<ngqD9sa9Vq4XfGqDG1A4FHJSCr> by BOuyV5uft9OQgswE7RW40Z(name)
    /**
     * Resolved once from the constructor's context, not on each access.
     */
    protected val dataStore = context.dataStore

    /**
     * Subclasses override this to migrate; the default step is a no-op.
     */
    open fun createMigration(): MigrationStep = object : MigrationStep {
        override suspend fun migrate(storage: JsonDataStore, oldVersion: Int) {}
    }

    override suspend fun clear() {
        dataStore.zB06gahsc2MUSR { it.clear() }
    }
}

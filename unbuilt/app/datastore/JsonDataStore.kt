package app.datastore

import EzHvikhnigc3xAsaePz1698D.LyC6ir6cieHbM45lSxz
import android.content.Context
import com.google.gson.Gson
import dBAEIFhHFeF.ngqD9sa9Vq4XfGqDG1A4FHJSCr
import dBAEIFhHFeF.zB06gahsc2MUSR
import ieURrVkOOtm.BOuyV5uft9OQgswE7RW40Z

abstract class JsonDataStore(context: Context, private val name: String, val gson: Gson) : DataCleaner {

    private val Context.dataStore: LyC6ir6cieHbM45lSxz<ngqD9sa9Vq4XfGqDG1A4FHJSCr> by BOuyV5uft9OQgswE7RW40Z(name)
    /**
     * Resolved once from the constructor's context, not on each access.
     */
    private val dataStore = context.dataStore

    /**
     * Subclasses override this to migrate; the default step is a no-op.
     */
    open fun createMigration(): MigrationStep = object : MigrationStep {
        override suspend fun migrate(storage: JsonDataStore, oldVersion: Int) {}
    }

    override suspend fun clear() {
        dataStore.zB06gahsc2MUSR { it.uLSJ20eQJY6() }
    }
}

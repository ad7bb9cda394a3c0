package app.datastore

import androidx.datastore.core.DataStore
import android.content.Context
import com.google.gson.Gson
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

abstract class JsonDataStore(context: Context, private val name: String, val gson: Gson) : DataCleaner {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name)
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
        dataStore.edit { it.clear() }
    }

    /** Stores the value as JSON under the key; null removes the key. */
    protected suspend fun <T> save(key: Preferences.Key<String>, value: T?) {
        dataStore.edit { preferences ->
            if (value == null) preferences.remove(key) else preferences[key] = gson.toJson(value)
        }
    }

    /** The value stored under the key, parsed as [type] on each change of the store; null while unset. */
    protected fun <T> observe(key: Preferences.Key<String>, type: Type): Flow<T?> =
        dataStore.data.map { preferences -> preferences[key]?.let { json -> gson.fromJson<T>(json, type) } }

    /** The value stored under the key now, or null. */
    protected suspend fun <T> get(key: Preferences.Key<String>, type: Type): T? =
        observe<T>(key, type).first()

    /** Stores the value as JSON under the key named [name]; null removes it. */
    protected suspend fun <T> saveValue(name: String, value: T?) = save(stringPreferencesKey(name), value)

    /** The value of type [T] stored under the key named [name], on each change of the store; null while unset. */
    protected inline fun <reified T> data(name: String): Flow<T?> = observeNamed(name, object : TypeToken<T>() {}.type)

    @PublishedApi
    internal fun <T> observeNamed(name: String, type: Type): Flow<T?> = observe(stringPreferencesKey(name), type)
}

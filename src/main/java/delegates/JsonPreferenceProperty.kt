package delegates

import com.google.gson.Gson
import com.google.gson.JsonParseException
import preferences.migration.PreferenceStore
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A preference kept as JSON under [key]: read back with [type], the default when nothing (or
 * unreadable JSON) is stored.
 */
class JsonPreferenceProperty<T>(
    private val gson: Gson,
    private val key: String,
    private val defaultValue: T,
    private val type: Type,
) : ReadWriteProperty<PreferenceStore, T> {

    override fun getValue(thisRef: PreferenceStore, property: KProperty<*>): T {
        val json = thisRef.sharedPreferences.getString(key, null) ?: return defaultValue
        return try {
            gson.fromJson<T>(json, type) ?: defaultValue
        } catch (e: JsonParseException) {
            defaultValue
        }
    }

    override fun setValue(thisRef: PreferenceStore, property: KProperty<*>, value: T) {
        thisRef.sharedPreferences.edit().putString(key, gson.toJson(value, type)).apply()
    }
}

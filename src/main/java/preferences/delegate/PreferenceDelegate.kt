package preferences.delegate

import preferences.migration.PreferenceStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * A property of a [PreferenceStore] kept in its SharedPreferences under [name]; reads give
 * [defaultValue] until a value is written, and writing null removes the key. [type] is the stored
 * type: Boolean, Int, Long, Float or String.
 */
class PreferenceDelegate<T>(
    private val name: String,
    private val defaultValue: T,
    private val type: KClass<*>,
) : ReadWriteProperty<PreferenceStore, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: PreferenceStore, property: KProperty<*>): T {
        val prefs = thisRef.sharedPreferences
        if (!prefs.contains(name)) return defaultValue
        return when (type) {
            Boolean::class -> prefs.getBoolean(name, false)
            Int::class -> prefs.getInt(name, 0)
            Long::class -> prefs.getLong(name, 0L)
            Float::class -> prefs.getFloat(name, 0f)
            String::class -> prefs.getString(name, null)
            else -> throw IllegalArgumentException("Unsupported preference type $type of \"$name\"")
        } as T
    }

    override fun setValue(thisRef: PreferenceStore, property: KProperty<*>, value: T) {
        val editor = thisRef.sharedPreferences.edit()
        when (value) {
            null -> editor.remove(name)
            is Boolean -> editor.putBoolean(name, value)
            is Int -> editor.putInt(name, value)
            is Long -> editor.putLong(name, value)
            is Float -> editor.putFloat(name, value)
            is String -> editor.putString(name, value)
            else -> throw IllegalArgumentException("Unsupported preference value for \"$name\"")
        }
        editor.apply()
    }
}

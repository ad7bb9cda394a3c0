package preferencedelegates

import preferences.migration.PreferenceStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A set of strings kept in a [PreferenceStore]'s SharedPreferences under [name]; empty until one is
 * written. A copy is stored and returned, as SharedPreferences asks.
 */
fun stringSetPreference(name: String): ReadWriteProperty<PreferenceStore, Set<String>> =
    object : ReadWriteProperty<PreferenceStore, Set<String>> {
        override fun getValue(thisRef: PreferenceStore, property: KProperty<*>): Set<String> =
            thisRef.sharedPreferences.getStringSet(name, null)?.toSet().orEmpty()

        override fun setValue(thisRef: PreferenceStore, property: KProperty<*>, value: Set<String>) {
            thisRef.sharedPreferences.edit().putStringSet(name, value.toSet()).apply()
        }
    }

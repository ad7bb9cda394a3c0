package delegates

import preferences.migration.PreferenceStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * An enum preference stored by name under [key]; a missing name, or one outside [allowedValues],
 * reads as [defaultValue].
 */
class EnumProperty<T : Enum<T>>(
    private val key: String,
    private val defaultValue: T,
    private val allowedValues: Set<T>,
) : ReadWriteProperty<PreferenceStore, T> {

    override fun getValue(thisRef: PreferenceStore, property: KProperty<*>): T {
        val name = thisRef.sharedPreferences.getString(key, null) ?: return defaultValue
        return allowedValues.firstOrNull { it.name == name } ?: defaultValue
    }

    override fun setValue(thisRef: PreferenceStore, property: KProperty<*>, value: T) {
        thisRef.sharedPreferences.edit().putString(key, value.name).apply()
    }
}

/*
 * Stores per-key boolean flags in a preferences file; a key counts as missing until remove writes
 * true for it.
 */
package app.stopwatch

import androidx.core.content.edit
import keyvalue.FlagStore
import preferences.migration.PrefsMigration

class PreferencesProfiler : PrefsMigration.PrefsBase("preferences.profiler"), FlagStore {
    override fun clearAll() {
        // it does nothing
    }

    /**
     * Absent keys read as false.
     */
    fun isFlagSet(key: String): Boolean = preferences.getBoolean(key, false)

    // Marks the key as recorded
    override fun remove(key: String) {
        preferences.edit { putBoolean(key, true) }
    }

    override fun isMissing(key: String): Boolean = !isFlagSet(key)

    companion object
}

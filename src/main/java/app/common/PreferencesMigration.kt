/*
 * Keeps three integer version markers in the "preferences.migration" store, each read and written
 * through a delegate with its own key and default.
 */
package app.common

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

class PreferencesMigration : PreferenceStore("preferences.migration") {

    /**
     * Left empty, so a clear-all call keeps the stored versions.
     */
    override fun clearAll() {
    }

    var settingsVersion: Int by PreferenceDelegate(KEY_DATA_SETTINGS_VERSION, MigrationVersions.latestVersion, Int::class)

    @Suppress("unused")
    var storageVersion: Int by PreferenceDelegate(KEY_STORAGE_VERSION, MigrationVersions.commonVersion, Int::class)
    var keyStoreVersion: Int by PreferenceDelegate(KEY_STORE_VERSION, 1, Int::class)

    private companion object {
        const val KEY_DATA_SETTINGS_VERSION = "settings_version"
        const val KEY_STORAGE_VERSION = "storage_version"
        const val KEY_STORE_VERSION = "key_storage_version"
    }
}

/*
 * Keeps a single Long, the last display time in milliseconds, in its own shared preferences file.
 */
package app.updater

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

internal class SoftUpdatePreferences : PreferenceStore(sharedPreferencesName = "preferences.soft_update") {

    private val lastDisplayTimeDelegate = PreferenceDelegate(
        name = "soft.update.last.display.date",
        defaultValue = 0L,
        Long::class
    )

    /**
     * Reads and writes go through the delegate, and an unset value reads as 0.
     */
    var lastDisplayTimeMs: Long by lastDisplayTimeDelegate

    private companion object
}

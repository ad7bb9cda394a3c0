package app.updater

import preferences.PreferenceDelegate
import storage.Store

internal class SoftUpdatePreferences : Store(name = "preferences.soft_update") {

    private val lastDisplayTimeDelegate = PreferenceDelegate(
        key = "soft.update.last.display.date",
        defaultValue = 0L,
        Long::class
    )

    /**
     * Stored under the display-date key; reads 0 until first written.
     */
    var lastDisplayTimeMs: Long by lastDisplayTimeDelegate

    private companion object
}

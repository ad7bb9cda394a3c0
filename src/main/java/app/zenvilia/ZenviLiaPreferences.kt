/*
 * Persists the last seen ZenviLia id in a named preference store, reading null when nothing is
 * stored.
 */
package app.zenvilia

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

class ZenviLiaPreferences : PreferenceStore("preferences.traders_way") {
    var lastSeenZenviLiaId: String? by PreferenceDelegate<String?>(
        "last_seen_traders_way_id",
        null,
        String::class
    )

    companion object
}

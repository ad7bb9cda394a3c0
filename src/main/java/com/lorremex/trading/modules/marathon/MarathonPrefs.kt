/*
 * Persists the id of the last seen marathon in the preferences.marathon store; it reads as null
 * when never set.
 */
package com.lorremex.trading.modules.marathon

import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

class MarathonPrefs : PreferenceStore("preferences.marathon") {
    var lastSeenMarathonId: String? by PreferenceDelegate("last_seen_marathon_id", null, String::class)

    companion object
}

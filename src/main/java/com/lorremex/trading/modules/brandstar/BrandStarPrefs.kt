/*
 * Keeps brand star settings in the "preferences.brand_star" store: the last seen brand star id and
 * a map from modal keys to timestamps. Each property reads and writes through its delegate.
 */
package com.lorremex.trading.modules.brandstar

import delegates.JsonPreferenceProperty
import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class BrandStarPrefs(gson: Gson) : PreferenceStore("preferences.brand_star") {

    /**
     * Reads null until an id has been written.
     */
    var lastSeenBrandStarId: String? by PreferenceDelegate("last_seen_brand_star_id", null, String::class)

    // Stored as JSON; the type token describes the map for Gson
    var lastShownModalsWithTimestamp: Map<String, Long> by JsonPreferenceProperty(
        gson, "last_shown_modals_with_timestamp", emptyMap(),
        object : TypeToken<Map<String, Long>>() {}.type
    )

    companion object
}

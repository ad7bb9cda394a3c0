/*
 * Persists each indicator key's badge visibility as JSON in the preference store
 * "preferences.indicators.badges", with IndicatorBadgesMigration as its migration.
 */
package com.lorremex.trading.modules.trading.charts.indicators.badges

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import delegates.JsonPreferenceProperty
import indicator.badges.IndicatorBadgesMigration
import preferences.migration.Migration
import preferences.migration.PreferenceStore

class IndicatorBadgesPrefs(gson: Gson) :
    PreferenceStore("preferences.indicators.badges") {

    override fun migration(): Migration = IndicatorBadgesMigration()

    /**
     * The TypeToken keeps the generic Map<String, Boolean> type so Gson can read the JSON back;
     * the default is an empty map.
     */
    var indicatorBadgesVisibility: Map<String, Boolean> by JsonPreferenceProperty(
        gson = gson,
        key = "indicator_badges_visibility",
        defaultValue = emptyMap(),
        type = object : TypeToken<Map<String, Boolean>>() {}.type!!
    )

    companion object
}

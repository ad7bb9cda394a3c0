/*
 * Keeps chart type badge visibility and a seen flag for the Heikin Ashi info screen in the
 * "preferences.chart_type.badges" store. Badge visibility is one JSON map from chart type key to a
 * flag.
 */
package com.lorremex.trading.modules.trading.charts.chartType.badges

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.modules.trading.charts.ChartType
import delegates.JsonPreferenceProperty
import preferences.delegate.PreferenceDelegate
import preferences.migration.PreferenceStore

class ChartTypeBadgesPrefs(gson: Gson) : PreferenceStore("preferences.chart_type.badges") {

    /**
     * The TypeToken gives Gson the full Map<String, Boolean> type, which a plain class reference
     * would lose.
     */
    private val chartTypeBadgesVisibilityProperty =
        JsonPreferenceProperty<Map<String, Boolean>>(
            gson, "chart_type_badges_visibility",
            defaultBadgesVisibility,
            object : TypeToken<Map<String, Boolean>>() {}.type,
        )
    var chartTypeBadgesVisibility by chartTypeBadgesVisibilityProperty


    var isInfoScreenHeikinAshiSeen: Boolean by PreferenceDelegate(
        "info_screen_heikin_ashi_seen_key",
        false,
        Boolean::class,
    )

    companion object {
        // Passed as the map's default value, so Heikin Ashi starts as false.
        private val defaultBadgesVisibility: Map<String, Boolean> =
            mapOf(ChartType.HEIKIN_ASHI.key to false)
    }
}

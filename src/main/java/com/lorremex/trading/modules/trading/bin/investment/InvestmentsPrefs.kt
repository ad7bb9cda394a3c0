/*
 * Stores investment choices as JSON in the "preferences.investments" store: a map of selected
 * amounts keyed by string, plus custom amount lists kept separately for general and tournament
 * use.
 */
package com.lorremex.trading.modules.trading.bin.investment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import delegates.JsonPreferenceProperty
import preferences.migration.PreferenceStore

class InvestmentsPrefs(gson: Gson) : PreferenceStore("preferences.investments") {

    /**
     * The anonymous TypeToken keeps the generic types that erasure would drop, so Gson can rebuild
     * the map. The empty default is used when nothing is stored.
     */
    var selectedInvestments: Map<String, Long> by JsonPreferenceProperty(
        gson,
        "selected_investments",
        mapOf(),
        object : TypeToken<Map<String, Long>>() {}.type
    )

    var generalCustomInvestments: List<Long> by JsonPreferenceProperty(
        gson,
        "general_custom_investments",
        listOf(),
        object : TypeToken<List<Long>>() {}.type
    )

    var tournamentCustomInvestments: List<Long> by JsonPreferenceProperty(
        gson,
        "tournament_custom_investments",
        listOf(),
        object : TypeToken<List<Long>>() {}.type
    )

    companion object {
        const val VERSION = 8
    }
}

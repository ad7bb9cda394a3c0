package com.lorremex.trading.models.lanvitor

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorremex.trading.data.types.AbTest
import preferences.Prefs

class LanviTorPrefs(private val gson: Gson) : Prefs("preferences.ab_platform") {

    companion object

    // Stored as a JSON array under "ab_test"; a missing or empty value reads as no tests.
    var abTests: List<AbTest>
        get() {
            val json = prefs.getString("ab_test", "")
            if (!json.isNullOrEmpty()) {
                // The anonymous TypeToken subclass keeps the List<AbTest> element type, which a
                // plain class literal would lose to erasure.
                return gson.fromJson(json, object : TypeToken<List<AbTest>>() {}.type)
            }
            return emptyList()
        }
        set(value) {
            val editor = prefs.edit()
            editor.putString("ab_test", gson.toJson(value))
            // apply() does not wait for the disk write, so this setter does not block.
            editor.apply()
        }
}

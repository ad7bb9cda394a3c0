/*
 * Persists a map from integer ids to IndicatorConfig as JSON under one key in the
 * "preferences.indicators" store, with emptyMap() given as the delegate's default and
 * IndicatorConfigsMigration returned as the store's migration.
 */
package com.lorremex.trading.modules.trading.charts.indicators.config

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.indicator.config.IndicatorConfig
import app.indicator.config.IndicatorConfigsMigration
import delegates.JsonPreferenceProperty
import preferences.migration.PreferenceStore
import preferences.migration.Migration

class IndicatorConfigsPrefs(gson: Gson) : PreferenceStore("preferences.indicators") {

    override fun migration(): Migration =
        IndicatorConfigsMigration()

    private val indicatorConfigsDelegate = JsonPreferenceProperty<Map<Int, IndicatorConfig>>(
        gson,
        INDICATOR_CONFIGS_KEY,
        emptyMap(),
        object : TypeToken<Map<Int, IndicatorConfig>>() {}.type
    )

    var indicatorConfigs: Map<Int, IndicatorConfig> by indicatorConfigsDelegate

    companion object {

        private const val INDICATOR_CONFIGS_KEY = "indicators_config"
    }
}

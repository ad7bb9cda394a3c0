/*
 * Keeps an in-memory map of indicator configs, loaded once from prefs at construction, with each
 * config's settings held as a Gson JSON string. Every mutating method edits the map and then
 * writes the whole map back to prefs.
 */
package app.indicator.config

import app.indicators.settings.ColorMarker
import app.indicators2.IndicatorId
import com.google.gson.Gson
import com.lorremex.trading.modules.trading.charts.indicators.config.IndicatorConfigsPrefs

class IndicatorConfigsRepository(
        private val gson: Gson,
        private val prefs: IndicatorConfigsPrefs
) {

    private val configs: MutableMap<Int, IndicatorConfig> = prefs.indicatorConfigs.toMutableMap()

    private val configsView: Map<Int, IndicatorConfig> = configs

    /**
     * The next id is one above the highest key, so an empty map gives 0 and keys {0, 4} give 5;
     * freed ids below the maximum are not reused.
     */
    private fun nextId() = (configs.keys.maxOrNull() ?: -1) + 1

    fun getConfigs(): Map<Int, IndicatorConfig> {
        return configsView
    }

    /**
     * The stored JSON is parsed into the class the caller passes, and an unknown id throws
     * IllegalArgumentException.
     */
    fun <R : ColorMarker> getSettings(id: Int, clazz: Class<R>): R = (configsView[id]
            ?.let {
                gson.fromJson<R>(it.settings, clazz)
            }
            ?: throw IllegalArgumentException("Not found indicator ID: $id"))

    fun <T : ColorMarker> updateSettings(id: Int, settings: T) {
        // Unknown ids are silently ignored here and in setVisibility, unlike getSettings.
        val config = configs[id] ?: return
        val settingsStr = gson.toJson(settings)
        configs[id] = config.copy(settings = settingsStr)
        prefs.indicatorConfigs = configs
    }

    fun setVisibility(id: Int, visibility: Boolean) {
        val config = configs[id] ?: return
        configs[id] = config.copy(isVisible = visibility)
        prefs.indicatorConfigs = configs
    }

    fun removeConfig(id: Int) {
        configs.remove(id)
        prefs.indicatorConfigs = configs
    }

    fun <T : ColorMarker> addConfig(indicator: IndicatorId, visibility: Boolean, settings: T): Int {
        val id = nextId()
        val settingsStr = gson.toJson(settings)
        configs[id] = IndicatorConfig(indicator.key, visibility, settingsStr)
        prefs.indicatorConfigs = configs
        return id
    }
}

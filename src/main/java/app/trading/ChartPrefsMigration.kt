/*
 * Moves legacy integer chart settings into the typed ChartPreferences fields when upgrading from a
 * stored version below 11, then marks each legacy key as used.
 */
package app.trading

import app.candles.TimeFrame
import com.lorremex.trading.modules.trading.charts.ChartType
import preferences.migration.Migration
import preferences.migration.PreferenceStore

class ChartPrefsMigration: Migration {
    override fun migrate(prefs: PreferenceStore, oldVersion: Int) {
        if (oldVersion < 11) {
            // This cast throws if the store passed in is not a ChartPreferences.
            val chartPrefs = prefs as ChartPreferences

            // The stored int is read as an enum ordinal: 2 selects ChartType.entries[2], and an
            // out-of-range value throws.
            migrateIntPref(chartPrefs, "chart_type") { chartPrefs.chartType =
                ChartType.entries[it] }

            migrateIntPref(chartPrefs, "time_frame") {
                chartPrefs.timeFrame = TimeFrame.entries[it]
            }
        }
    }

    private fun migrateIntPref(
        prefs: ChartPreferences,
        key: String,
        onUpdate: (value: Int) -> Unit) {
        // -1 means nothing to migrate. If onUpdate throws, the reset below is skipped and the key
        // keeps its value.
        val oldValue = prefs.sharedPreferences.getInt(key, -1)

        if (oldValue != -1) {
            onUpdate.invoke(oldValue)
            // Reset the stored value so it is migrated only once
            prefs.sharedPreferences.edit().putInt(key, -1).apply()
        }
    }

    companion object
}

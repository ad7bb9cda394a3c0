/*
 * Keeps a per-chart-type badge visibility map in memory, seeded from the prefs store at
 * construction and exposed as a flow for observers. Changes go through setChartTypeVisible, which
 * assigns a new map to the delegated property. A separate prefs flag, the info-screen-seen value,
 * acts as the badges-enabled switch.
 */
package app.chart.badges

import app.flow2.observable
import com.lorremex.trading.modules.trading.charts.ChartType
import com.lorremex.trading.modules.trading.charts.chartType.badges.ChartTypeBadgesPrefs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal class ChartTypeBadgesRepository(
    private val chartTypeBadgesPrefs: ChartTypeBadgesPrefs,
) {
    /**
     * Declared before the delegated property because initializers run in order and that property
     * uses this flow.
     */
    private val visibilityFlowSource = MutableStateFlow(loadVisibility())
    val visibilityStateFlow: Flow<Map<ChartType, Boolean>> = visibilityFlowSource

    // Backed by the state flow; every new value is also written to the prefs.
    var chartTypeBadgesVisibility: Map<ChartType, Boolean> by observable(visibilityFlowSource) { newValue ->
        persistVisibility(newValue)
    }
        /**
         * Outside callers cannot assign the map; they change single entries through
         * setChartTypeVisible.
         */
        private set

    /**
     * Stored keys are strings; if two strings convert to the same ChartType, mapKeys keeps the
     * last one.
     */
    private fun loadVisibility(): Map<ChartType, Boolean> {
        return chartTypeBadgesPrefs.chartTypeBadgesVisibility
            .mapKeys { ChartType.fromKey(it.key) }
    }

    private fun persistVisibility(map: Map<ChartType, Boolean>) {
        // Converts each ChartType back to its key string, the inverse of the fromKey conversion
        // used when loading.
        chartTypeBadgesPrefs.chartTypeBadgesVisibility =
            map.mapKeys { it.key.key }
    }

    fun enableBadges() {
        chartTypeBadgesPrefs.isInfoScreenHeikinAshiSeen = true
    }

    fun setChartTypeVisible(chartType: ChartType, isVisible: Boolean) {
        // Builds a new map that adds or replaces one entry, e.g. {A=true} plus (A to false) gives
        // {A=false}; assigning a new map is what reaches the delegate.
        chartTypeBadgesVisibility = chartTypeBadgesVisibility + (chartType to isVisible)
    }

    fun isBadgesEnabled(): Boolean {
        return chartTypeBadgesPrefs.isInfoScreenHeikinAshiSeen
    }
}

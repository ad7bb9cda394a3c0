/*
 * Mirrors the persisted badge flag in a state flow seeded from prefs at construction. Updates go
 * to both the flow and prefs, and collectors get the current value first.
 */
package chart.toolbar.badge

import app.flow2.observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class ChartToolbarBadgesRepository(
    private val chartToolbarBadgesPrefs: ChartBadgesPrefs,
) {
    private val needDisplayState: MutableStateFlow<Boolean> =
        MutableStateFlow(chartToolbarBadgesPrefs.needDisplayEducationBadge)
    /**
     * Typed as Flow so callers get no setter.
     */
    private val needDisplayFlow: Flow<Boolean> = needDisplayState
    
    // Backed by the state flow; every new value is also written to the prefs
    private var needDisplayEducationBadge: Boolean by observable(needDisplayState) { new ->
        chartToolbarBadgesPrefs.needDisplayEducationBadge = new
    }
    
    /**
     * Setting the current value again emits nothing, because a state flow skips equal values.
     */
    fun updateNeedDisplay(need: Boolean) {
        needDisplayEducationBadge = need
    }
    fun getNeedDisplayFlow(): Flow<Boolean> = needDisplayFlow
}

/*
 * Holds badge visibility per indicator in a StateFlow, loaded from preferences at construction,
 * with savePrefs given to observable for each change.
 */
package indicator.badges

import app.flow2.observable
import com.lorremex.trading.modules.trading.charts.indicators.badges.IndicatorBadgesPrefs
import app.indicators2.IndicatorId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Хранилище видимости бейджей индикаторов
 */
class IndicatorBadgesVisibility(
    private val indicatorBadgesPrefs: IndicatorBadgesPrefs
) {

    /**
     * Preferences are read only once, here, and their string keys are mapped to IndicatorId
     * through fromKey.
     */
    private val mutableVisibility = MutableStateFlow<Map<IndicatorId, Boolean>>(loadVisibility())
    val visibility: StateFlow<Map<IndicatorId, Boolean>> = mutableVisibility

    var indicatorBadgesVisibility: Map<IndicatorId, Boolean> by observable(mutableVisibility) { value ->
        savePrefs(value)
    }; private set

    private fun loadVisibility(): Map<IndicatorId, Boolean> =
        indicatorBadgesPrefs.indicatorBadgesVisibility.mapKeys { IndicatorId.fromKey(it.key) }

    private fun savePrefs(map: Map<IndicatorId, Boolean>) {
        // Converts the keys back to strings before storing.
        indicatorBadgesPrefs.indicatorBadgesVisibility = map.mapKeys { it.key.key }
    }

    fun setVisible(availableIndicator: IndicatorId, isVisible: Boolean) {
        // Builds a new map rather than mutating the old one, so the change goes through the
        // property setter and replaces any existing entry.
        indicatorBadgesVisibility = indicatorBadgesVisibility + (availableIndicator to isVisible)
    }

    /**
     * Indicators with no entry count as hidden.
     */
    fun isVisible(availableIndicator: IndicatorId): Boolean =
        indicatorBadgesVisibility[availableIndicator] ?: false
}

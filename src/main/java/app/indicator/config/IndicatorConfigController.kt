/*
 * Passes settings, visibility, add and remove calls for numbered indicator configs straight
 * through to the repository. Its own logic is the availability filter, which narrows stored
 * configs to indicators the interactor currently reports.
 */
package app.indicator.config

import app.indicators.settings.ColorMarker
import app.indicators2.AvailableIndicatorsInteractor
import app.indicators2.IndicatorId

class IndicatorConfigController(
        private val indicatorConfigsRepository: IndicatorConfigsRepository,
        private val availableIndicatorsProvider: AvailableIndicatorsInteractor
) {
    fun <R : ColorMarker> updateSettings(id: Int, settings: R) {
        indicatorConfigsRepository.updateSettings(id, settings)
    }

    fun <R : ColorMarker> getSettings(id: Int, clazz: Class<R>): R {
        return indicatorConfigsRepository.getSettings(id, clazz)
    }

    fun setVisibility(id: Int, visibility: Boolean) {
        indicatorConfigsRepository.setVisibility(id, visibility)
    }

    fun removeConfig(id: Int) {
        indicatorConfigsRepository.removeConfig(id)
    }

    fun <R : ColorMarker> addConfig(indicator: IndicatorId, visibility: Boolean, settings: R): Int {
        return indicatorConfigsRepository.addConfig(indicator, visibility, settings)
    }

    /**
     * Configs whose key is not available stay stored but are left out of the result, and an empty
     * available list gives an empty map. The result's keys are the repository's config ids.
     */
    fun getAvailableConfigs(): Map<Int, IndicatorConfig> {
        val availableKeys = availableIndicatorsProvider.getAvailableIndicators().map { it.key }
        val storedConfigs = indicatorConfigsRepository.getConfigs()
        return storedConfigs
                .filter { it.value.key in availableKeys }
    }
}

/*
 * Implementers store and return IndicatorSettings, expose an IndicatorId, support refresh, and may
 * return an optional integer.
 */
package app.indicators.settings

import app.indicators2.IndicatorId
import indicator.settings.IndicatorSettings

interface SettingsHolder {

    fun setSettings(indicatorSettings: IndicatorSettings)

    fun getPlotData(): IndicatorId

    fun getSettings(): IndicatorSettings

    fun refresh()

    fun optionalValue(): Int?
}

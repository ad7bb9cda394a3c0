/*
 * Supplies the panel's UI state sequence by returning AllValuesProvider's default allValues result
 * directly.
 */
package chartsettings.panel.ui

import chartsettings.ChartSettingsPanelUiState
import valuesprovider.AllValuesProvider

internal class ChartSettingsPanelStateProvider : AllValuesProvider<ChartSettingsPanelUiState> {
    override fun allValues(): Sequence<ChartSettingsPanelUiState> =
        super.allValues()
}

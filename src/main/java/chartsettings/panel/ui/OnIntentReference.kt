package chartsettings.panel.ui

import chartsettings.ChartSettingsClick as ChartSettingsPanelIntent
import presentation.ChartSettingsViewModel as ChartSettingsPanelViewModel

/**
 * Function object that forwards each intent to the view model's onIntent.
 */
internal class OnIntentReference(
    private val receiver: ChartSettingsPanelViewModel
) : (ChartSettingsPanelIntent) -> Unit {
    override fun invoke(intent: ChartSettingsPanelIntent) {
        receiver.onIntent(intent)
    }
}

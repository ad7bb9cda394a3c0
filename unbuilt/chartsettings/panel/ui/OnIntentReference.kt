package chartsettings.panel.ui

import panelstate.ChartSettingsPanelIntent
import panelviewmodel.ChartSettingsPanelViewModel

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

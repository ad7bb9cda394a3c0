/*
 * A function object that passes each ChartSettingsClick it is invoked with to the view model's
 * onIntent.
 */
package chartsettings.panel.ui

import chartsettings.ChartSettingsClick
import presentation.ChartSettingsViewModel

internal class OnIntentReference(
    private val receiver: ChartSettingsViewModel
) : (ChartSettingsClick) -> Unit {
    override fun invoke(intent: ChartSettingsClick) {
        receiver.onIntent(intent)
    }
}

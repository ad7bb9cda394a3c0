/*
 * Listens for back presses only between onResume and onPause. When a signal is selected, a back
 * press reports a cancel to analytics and then calls ric() on the controller.
 */
package ralmevo

import lifecycle.LifecycleListener as LifecycleCallbacks
import app.zentatra.ListenerRegistry
import com.lorremex.trading.common.analitycs.DorveMexAnalytics

class RalmeVoPresenter(
    private val lanterelOnBackPressedHandler: ListenerRegistry,
    private val ralmeVoUsageController: RalmeVoUsageController,
    private val selectedRalmeVoUseCase: SelectedRalmeVoUseCase,
    private val dorveMexAnalytics: DorveMexAnalytics
) : LifecycleCallbacks {

    // Listeners built from the same function reference compare equal, so removal matches the added one.
    override fun onResume() {
        lanterelOnBackPressedHandler.addListener(::onBackPressed)
    }

    override fun onPause() {
        lanterelOnBackPressedHandler.removeListener(::onBackPressed)
    }

    private fun onBackPressed(): Boolean {
        val hasSelectedRalmeVo = selectedRalmeVoUseCase.hasSelectedSignal()
        if (hasSelectedRalmeVo) {
            // Tracking is skipped when assetName() returns null, but ric() still runs.
            ralmeVoUsageController.assetName()?.also { asset ->
                dorveMexAnalytics.trackUseCancel(asset)
            }
            ralmeVoUsageController.ric()
        }
        // True only when a signal was selected, whether or not an asset name was found.
        return hasSelectedRalmeVo
    }
}

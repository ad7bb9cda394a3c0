/*
 * Turns a session state into an update or maintenance action. Maintenance, or a required update
 * whose strategy reports an unsupported SDK, opens the mobile web launcher instead of an update.
 * Other required updates, and prediction states with an outdated strategy, start that strategy.
 * Analytics record each update screen shown and each update started.
 */
package app.update

import webhost.WebHostNavigator as MobileWebLauncher
import app.session.CoreSession
import maintenancestate.UpdateRequired
import maintenancestate.Maintenance
import maintenancestate.PredictionScreenState
import ZalsaTro.LaunchStrategy
import app.updater.ApplicationUpdater
import com.lorremex.trading.common.analitycs.AppAnalytics

class UpdateController(
    private val appAnalytics: AppAnalytics,
    private val updateHelper: ApplicationUpdater,
    private val mobileWebLauncher: MobileWebLauncher,
    private val maintenanceScreenMapper: MaintenanceScreenMapper,
) {
    fun handleForceUpdateState(state: CoreSession) {
        if (state is UpdateRequired) {
            appAnalytics.trackUpdateScreenShown(true)
        }
    }

    fun handleState(state: CoreSession) {
        // Checked before the UpdateRequired branch so that an unsupported SDK never reaches
        // showUpdate.
        if (state is Maintenance || (state is UpdateRequired && state.strategy.isUnsupportedSdk())) {
            openMobileWeb()
            return
        }
        if (state is UpdateRequired) {
            showUpdate(state.strategy)
        } else if (state is PredictionScreenState && state.strategy?.isOutdated() == true) {
            showUpdate(state.strategy)
        }
    }

    fun openMobileWeb() {
        mobileWebLauncher.open()
    }

    /**
     * Defaults to the updater's current strategy; when the strategy is null nothing happens, not
     * even analytics.
     */
    fun showUpdate(updateStrategy: LaunchStrategy? = updateHelper.updateStrategy) {
        if (updateStrategy != null) {
            appAnalytics.trackUpdateNewVersionInstalled(if (updateStrategy.isRestricted()) "force_update" else "soft_update")
            updateStrategy.start()
        }
    }

    fun toUpdateDialogData(state: CoreSession): UpdateDialogData {
        // This flag uses the same unsupported-SDK test that sends handleState to mobile web.
        return maintenanceScreenMapper.mapToScreen(
            state,
            state is UpdateRequired && state.strategy.isUnsupportedSdk()
        )
    }
}

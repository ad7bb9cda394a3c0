/*
 * Keeps the app's launcher components in step with a maintenance state. On initialize it starts
 * two refresh triggers: a fixed-interval loop and a refresh on every remote config emission. It
 * then observes the provider's state flow, skipping repeated values. For each new state it toggles
 * the custom app icon and enables the maintenance or force-update component to match. All work
 * runs in the injected scope and lasts as long as that scope.
 */
package initializer

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import maintenancestate.UpdateRequired
import maintenancestate.MaintenanceState
import maintenancestate.Maintenance
import maintenancestate.PredictionScreenState
import app.channel.setComponentEnabled
import app.remoteconfig.RemoteConfig
import app.icon.AppIconManager
import app.icon.AppIconPreference
import app.icon.setEnabledState
import app.update.MaintenanceStateProvider
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import com.lorremex.trading.modules.maintenance.MaintenanceActivity
import kotlin.time.Duration.Companion.minutes
import startup.AppInitializer

public class MaintenanceInitializer(
    private val context: Context,
    private val scope: CoroutineScope,
    private val maintenanceStateUseCase: MaintenanceStateProvider,
    private val appIconPrefs: AppIconPreference,
    private val remoteConfigRepository: RemoteConfig
) : AppInitializer {

    private fun setMaintenanceState(maintenanceState: MaintenanceState) {
        // The custom icon is enabled only for PredictionScreenState. Each of the two components
        // below is enabled only for its own state type and disabled otherwise.
        updateAppIcon(maintenanceState is PredictionScreenState)
        context.setComponentEnabled(
            isEnabled = maintenanceState is Maintenance,
            cls = MAINTENANCE_ACTIVITY_NAME,
        )
        context.setComponentEnabled(
            isEnabled = maintenanceState is UpdateRequired,
            cls = FORCE_UPDATE_KEY,
        )
    }

    private fun launchMaintenanceJobs() {
        // Periodically refreshes the maintenance state.
        scope.launch {
            // Runs until the scope is cancelled; the first refresh comes after one full interval,
            // not at startup.
            while (true) {
                delay(REFRESH_INTERVAL)
                maintenanceStateUseCase.refreshState()
            }
        }
        scope.launch {
            // collect suspends for the life of the flow, so it needs its own coroutine; each
            // config emission forces a fresh state check.
            remoteConfigRepository.configFlow.collect {
                maintenanceStateUseCase.refreshState()
            }
        }
    }

    private fun observeMaintenanceState() {
        maintenanceStateUseCase
            .maintenanceState
            .distinctUntilChanged()
            .onEach(::setMaintenanceState)
            .launchIn(scope)
    }

    private fun updateAppIcon(isEnabled: Boolean) {
        val currentCustomAppIcon = AppIconManager.findEnabledAppIcon(context)
        // Saves the currently enabled custom icon before anything is changed, so a later re-enable
        // restores that same choice.
        if (currentCustomAppIcon != null) appIconPrefs.selectedAppIcon = currentCustomAppIcon
        if (isEnabled) {
            val targetAppIcon = appIconPrefs.selectedAppIcon
            targetAppIcon.setEnabledState(
                enabledState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                context = context,
            )
        } else {
            // Only an icon found enabled is turned off; the saved preference is left as it is.
            if (currentCustomAppIcon != null) {
                currentCustomAppIcon.setEnabledState(
                    enabledState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    context = context,
                )
            }
        }
    }

    override fun initialize(application: Application) {
        launchMaintenanceJobs()
        observeMaintenanceState()
    }

    companion object {
        private val REFRESH_INTERVAL = 30.minutes
        private val MAINTENANCE_ACTIVITY_NAME: String = requireNotNull(MaintenanceActivity::class.java.canonicalName)
        /**
         * Derived from the activity name, e.g. a class named X gives "XForceUpdate".
         */
        private val FORCE_UPDATE_KEY: String = "${MAINTENANCE_ACTIVITY_NAME}ForceUpdate"
    }
}

/*
 * Derives the maintenance state from the updater's launch strategy and the maintenance flag.
 * refreshState reloads remote config and then the updater.
 */
package app.update

import app.cookies.RemoteConfigRefresher
import app.maintenance.MaintenanceManager
import app.updater.ApplicationUpdater
import diagnostics.Diagnostics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import maintenancestate.Maintenance
import maintenancestate.MaintenanceState
import maintenancestate.PredictionScreenState
import maintenancestate.UpdateRequired
import ZalsaTro.LaunchStrategy
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class MaintenanceStateProvider(
    maintenanceAvailabilityConfig: MaintenanceManager,
    private val updateHelper: ApplicationUpdater,
    private val apiServicesInitializer: RemoteConfigRefresher,
) {

    /**
     * combine emits only after both flows have emitted once, and then recomputes whenever either
     * one emits.
     */
    val maintenanceState: Flow<MaintenanceState> =
        combine(updateHelper.state, maintenanceAvailabilityConfig.maintenanceFlow, ::mapMaintenanceState)

    // A required update takes precedence over maintenance.
    private fun mapMaintenanceState(updateStrategy: LaunchStrategy?, isMaintenance: Boolean): MaintenanceState =
        when {
            // For example, a restricted strategy still yields UpdateRequired while maintenance is
            // on; a null or unrestricted strategy goes on to the maintenance check.
            updateStrategy != null && updateStrategy.isRestricted() -> UpdateRequired(updateStrategy)
            isMaintenance -> Maintenance
            else -> PredictionScreenState(updateStrategy)
        }

    suspend fun refreshState() {
        try {
            // If this throws, the updater refresh is skipped.
            apiServicesInitializer.refresh()
            updateHelper.refresh()
        } catch (ex: Throwable) {
            // Exceptions are never rethrown here; only those that are neither cancellation nor
            // caused by an unknown host get reported.
            if (ex !is CancellationException && ex.cause !is UnknownHostException) {
                Diagnostics.report(RefreshError(ex))
            }
        }
    }

    internal class RefreshError(cause: Throwable) : Error(cause)
}

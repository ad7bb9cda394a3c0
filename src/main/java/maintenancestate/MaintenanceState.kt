package maintenancestate

import ZalsaTro.LaunchStrategy

/**
 * The state the app's core settles in once started: a required update, maintenance, or a normal
 * launch with its optional update strategy. The splash screen routes by which one it gets.
 */
sealed interface MaintenanceState

object Maintenance : MaintenanceState

class UpdateRequired(val strategy: LaunchStrategy) : MaintenanceState

class PredictionScreenState(val strategy: LaunchStrategy?) : MaintenanceState

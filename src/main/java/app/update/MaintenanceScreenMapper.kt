/*
 * Turns a MaintenanceState into the dialog data to show: a loading, maintenance or update screen.
 * Each one carries the current build info from BuildInfoMapper, and the maintenance and update
 * screens also carry button text taken from string resources.
 */
package app.update

import android.content.Context
import app.channel.lazyString
import app.splash2.BuildInfoMapper
import maintenancestate.Maintenance
import maintenancestate.MaintenanceState
import maintenancestate.PredictionScreenState
import maintenancestate.UpdateRequired
import com.lorremex.trading.R

class MaintenanceScreenMapper(
    context: Context,
    private val buildInfoMapper: BuildInfoMapper,
) {

    /**
     * Both button texts are read from the context lazily, the first time they are used.
     */
    private val defaultButtonText by context.lazyString(idRes = R.string.defaultButtonText)
    private val deprecatedButtonText by context.lazyString(idRes = R.string.deprecatedButtonText)

    fun mapToScreen(state: MaintenanceState, isMinVersionDeprecated: Boolean): UpdateDialogData {
        return when (state) {
            is PredictionScreenState -> createLoadingScreen()
            Maintenance -> createMaintenanceScreen()
            is UpdateRequired -> createUpdateScreen(isMinVersionDeprecated)
        }
    }

    private fun createLoadingScreen() = LoadingScreenVO(buildInfoMapper.buildInfo())

    private fun createMaintenanceScreen() =
        MaintenanceScreenVO(buildInfoMapper.buildInfo(), deprecatedButtonText)

    /**
     * isMinVersionDeprecated only changes the update screen's button: true gives the deprecated
     * text and false the default one.
     */
    private fun createUpdateScreen(isMinVersionDeprecated: Boolean) =
        UpdateDialogDataImpl(
            buildInfoMapper.buildInfo(),
            if (isMinVersionDeprecated) deprecatedButtonText else defaultButtonText
        )
}

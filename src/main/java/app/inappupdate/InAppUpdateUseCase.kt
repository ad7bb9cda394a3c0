/*
 * Wraps AppUpdateManager around two state flows, one for update info and one for install state.
 * The info flow is exposed with fetchUpdateInfo as its start action. startUpdate needs info to be
 * present, launches a flexible update and starts listening for install state. When a download
 * finishes, the listener is removed and the info is fetched again, so a later check can call
 * completeUpdate. A non-OK activity result also triggers a refetch and is recorded.
 */
package app.inappupdate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import com.google.android.play.core.common.IntentSenderForResultStarter
import android.app.Activity.RESULT_OK
import app.flow2.observableDefault
import app.flow2.onStartAndCompletion
import app.logo.isDownloaded
import androidx.activity.result.ActivityResult
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.lorremex.trading.common.analitycs.AppAnalytics
import diagnostics.Diagnostics

class InAppUpdateUseCase(
    private val appAnalytics: AppAnalytics,
    private val appUpdateManager: AppUpdateManager
) {

    private val appUpdateInfoFlow = MutableStateFlow<AppUpdateInfo?>(null)
    private val appUpdateInfoState = appUpdateInfoFlow.onStartAndCompletion(
        onStart = { fetchUpdateInfo() }
    )
    /**
     * Backed by appUpdateInfoFlow, which fetchUpdateInfo emits into directly.
     */
    var appUpdateInfo: AppUpdateInfo? by appUpdateInfoFlow.observableDefault()
        private set

    private val installStateFlow = MutableStateFlow<InstallState?>(null)
    private val installStateUpdates: Flow<InstallState?> = installStateFlow
    private var installState: InstallState? by installStateFlow.observableDefault()
    private val installStateListener = InstallStateUpdatedListener(::onInstallStateChanged)

    fun getInstallStateUpdates() = installStateUpdates
    fun getAppUpdateInfoState() = appUpdateInfoState

    fun startUpdate(intentSenderStarter: IntentSenderForResultStarter) {
        // Throws IllegalArgumentException if no info has arrived yet. checkUpdate's null check
        // prevents this.
        requireNotNull(appUpdateInfo) { "Required app update info not null" }
            .let { appUpdateInfo -> appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                intentSenderStarter,
                AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE),
                REQUEST_CODE_IN_APP_UPDATE
            ) }
        // Registered after the flow is requested. It is removed only when a downloaded state
        // arrives.
        appUpdateManager.registerListener(installStateListener)
    }

    fun completeUpdate() {
        appAnalytics.trackUpdateNewVersionInstalled("in_app_update")
        appUpdateManager.completeUpdate()
    }

    /**
     * The state is always published, even after a download triggers the refetch.
     */
    private fun onInstallStateChanged(installState: InstallState) {
        if (installState.isDownloaded()) {
            appUpdateManager.unregisterListener(installStateListener)
            fetchUpdateInfo()
        }
        this.installState = installState
    }

    private fun fetchUpdateInfo() {
        // On success, tryEmit replaces the cached info; on a MutableStateFlow this never fails. On
        // failure, the exception is only recorded and the old value stays.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener(appUpdateInfoFlow::tryEmit)
            .addOnFailureListener(Diagnostics::recordException)
    }

    fun onActivityResult(activityResult: ActivityResult) {
        // Only results other than RESULT_OK are handled. The info is refreshed so the next check
        // sees the current status.
        activityResult.takeIf { it.resultCode != RESULT_OK }?.let {
            fetchUpdateInfo()
            Diagnostics.recordException(UpdateResultException(it.resultCode))
        }
    }

    companion object {

        /**
         * Sent to startUpdateFlowForResult, but the controller's starter ignores it.
         */
        private const val REQUEST_CODE_IN_APP_UPDATE = 12
    }
}

/*
 * Connects an activity's result launcher to InAppUpdateUseCase. The activity must call
 * registerLauncher first. checkUpdate then uses the last fetched update info to either finish a
 * downloaded update or start a flexible one. Intent sender requests from the Play library are sent
 * through that launcher.
 */
package app.inappupdate

import androidx.activity.result.ActivityResultLauncher
import com.google.android.play.core.common.IntentSenderForResultStarter
import app.logo.UpdateLauncherRegistrar
import app.logo.isFlexibleUpdateAllowed
import app.logo.isDownloadedInfo
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity

class InAppUpdateController(
    private val inAppUpdateUseCase: InAppUpdateUseCase
) {

    private var launcher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * Turns the Play starter callback into an IntentSenderRequest. The request code and options
     * are dropped. If registerLauncher has not run yet, the request is skipped.
     */
    private val intentSenderStarter = IntentSenderForResultStarter { intent, _, fillInIntent, flagsMask, flagsValues, _, _ ->
        launcher?.launch(
            IntentSenderRequest.Builder(intent)
                .setFillInIntent(fillInIntent)
                .setFlags(flagsValues, flagsMask)
                .build()
        )
    }

    /**
     * The use case's onActivityResult is passed as the launcher's result callback.
     */
    fun registerLauncher(activity: AppCompatActivity) {
        launcher = UpdateLauncherRegistrar.registerIntentSenderLauncher(
            activity,
            inAppUpdateUseCase::onActivityResult
        )
    }

    /**
     * Does nothing while no info is cached. A downloaded update wins over starting a new flow.
     */
    fun checkUpdate() {
        inAppUpdateUseCase.appUpdateInfo?.let { appUpdateInfo ->
            if (appUpdateInfo.isDownloadedInfo()) {
                inAppUpdateUseCase.completeUpdate()
            } else if (appUpdateInfo.isFlexibleUpdateAllowed()) {
                inAppUpdateUseCase.startUpdate(intentSenderStarter)
            }
        }
    }
}

package app.logo

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/**
 * Registers, on the activity, the launcher through which Play's in-app update flow starts its
 * intent sender; the flow's result comes back to [onResult]. Must run before the activity starts.
 */
object UpdateLauncherRegistrar {

    fun registerIntentSenderLauncher(
        activity: AppCompatActivity,
        onResult: (ActivityResult) -> Unit,
    ): ActivityResultLauncher<IntentSenderRequest> =
        activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            onResult(result)
        }
}

/*
 * Declares a social sign-in entry point: it wires an activity-result launcher with a
 * LoginListener, starts sign-in, handles a possibly null result Intent, and tears down.
 */
package app.auth.social

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner

/**
 * Entry point for social sign-in.
 */
interface SocialSignInLauncher {

    fun launchSignIn()

    fun handleResult(data: Intent?)

    fun register(activityResultRegistryOwner: ActivityResultRegistryOwner, listener: LoginListener)

    fun setLauncher(activityLauncher: ActivityResultLauncher<Intent>, listener: LoginListener)

    fun onDestroy()
}

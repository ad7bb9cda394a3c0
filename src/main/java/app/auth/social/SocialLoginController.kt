/*
 * Runs social sign-in by choosing a launcher from the strategy map by network key, giving it
 * either a result launcher or a registry owner plus an internal callback, and remembering it as
 * the active launcher so activity results reach it. A successful provider sign-in goes to the
 * profile use case to be saved, and that save reports back to the current listener. A failure at
 * either step becomes a user-facing message and a diagnostics report. The listener and active
 * launcher are mutable state that each login call overwrites and reset clears, so the most recent
 * call wins.
 */
package app.auth.social

import diagnostics.Diagnostics
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import app.assets.SocialAuthCallback
import app.cookies.ApiErrorException
import app.profile2.ProfileSyncUseCase
import com.lorremex.trading.R
import com.lorremex.trading.common.analitycs.AuthScreenAnalytics
import com.lorremex.trading.data.types.SocialAuth
import java.net.UnknownHostException

class SocialLoginController(
    socialAuthUseCase: ProfileSyncUseCase,
    private val context: Context,
    private val authorizationAnalytics: AuthScreenAnalytics,
    socialLoginStrategies: Map<String, SocialSignInLauncher>
) {

    /**
     * Null before any login call and after reset, so callbacks arriving then are dropped by the
     * safe calls.
     */
    private var listener: SocialAuthListener? = null
    private var activeLauncher: SocialSignInLauncher? = null
    private val strategies = socialLoginStrategies

    /**
     * Receives the outcome of saving the social auth: onSuccess forwards the network and auth
     * data, and onComplete signals overall success.
     */
    private val loginListener = object : SocialAuthCallback {

        override fun onComplete() {
            listener?.onSuccess()
        }

        override fun onFailure(cause: Throwable) {
            showError(cause)
        }

        override fun onSuccess(soNetworkType: String, socialAuth: SocialAuth) {
            listener?.onSocialAuth(soNetworkType, socialAuth)
        }

    }

    /**
     * Handed to every launcher; a provider success is chained into saving, with loginListener
     * receiving the save result.
     */
    private val authCallback = object : LoginListener {
        override fun onError(cause: Throwable) = showError(cause)

        override fun onSuccess(socialAuth: SocialAuth, soNetworkType: String) {
            socialAuthUseCase.saveSocialAuth(socialAuth, loginListener, soNetworkType)
        }
    }

    /**
     * Host lookup failures show the connection message; ApiErrorException uses its first message, else
     * the generic one.
     */
    private fun showError(throwable: Throwable) {
        val errorMsg = when (throwable) {
            is UnknownHostException -> context.getString(R.string.connection_error)
            is ApiErrorException -> throwable.firstErrorMessage
                ?: context.getString(R.string.err_something_went_wrong)
            else -> context.getString(R.string.err_something_went_wrong)
        }
        listener?.onError(errorMsg)
        // Reported after the listener gets its message, whether or not a listener is set.
        Diagnostics.report(throwable)
    }

    fun onActivityResult(data: Intent?) {
        // Does nothing if no login call has chosen a launcher yet.
        activeLauncher?.handleResult(data)
    }

    fun launchAll() {
        // Calls every strategy, not only the active one.
        strategies.values.forEach { it.launchSignIn() }
    }

    fun loginWithActivity(
        socialNetwork: String,
        activityLauncher: ActivityResultLauncher<Intent>,
        listener: SocialAuthListener
    ) {
        // Set before the lookup, so an unknown key still replaces the listener even though
        // getValue then throws NoSuchElementException.
        this.listener = listener
        val launcher = strategies.getValue(socialNetwork)
        launcher.setLauncher(activityLauncher, authCallback)
        activeLauncher = launcher
        authorizationAnalytics.logWelcomeSocialNetworkClick(socialNetwork)
    }

    fun loginWithRegistryOwner(
        socialNetwork: String,
        activityResultRegistryOwner: ActivityResultRegistryOwner,
        listener: SocialAuthListener
    ) {
        this.listener = listener
        val launcher = strategies.getValue(socialNetwork)
        launcher.register(activityResultRegistryOwner, authCallback)
        activeLauncher = launcher
        authorizationAnalytics.logWelcomeSocialNetworkClick(socialNetwork)
    }

    fun reset() {
        // Destroys every strategy, not only the active launcher.
        strategies.values.forEach(SocialSignInLauncher::onDestroy)
        activeLauncher = null
        listener = null
    }

}

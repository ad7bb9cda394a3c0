/*
 * Runs a Facebook login through the shared LoginManager and exchanges the returned access token
 * for an app user via SocialAuthInteractor, reporting the outcome to a LoginListener. The expected
 * order is register, which stores the listener and starts logIn, then launchSignIn, which attaches
 * loginCallback, and finally onDestroy, which detaches it. Successful logins are authenticated in
 * a coroutine on the given scope. Failed logins are reported to the listener, with network
 * failures rewritten.
 */
package auth.screens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

import app.auth.social.LoginListener
import app.auth.social.SocialAuthInteractor
import app.auth.social.SocialSignInLauncher

import app.cookies.ApiErrorException
import app.cookies.RequestException

import auth.FacebookCredentials

import java.net.UnknownHostException

class FacebookAuthHandler(
    private val scope: CoroutineScope,
    private val socialAuthInteractor: SocialAuthInteractor,
) : SocialSignInLauncher {
    /**
     * The same instance must go to logIn, registerCallback and unregisterCallback so that results
     * reach loginCallback and are later detached.
     */
    private val callbackManager = CallbackManager.Factory.create()
    /**
     * Cleared in onDestroy, after which every listener?. call silently drops its result.
     */
    private var listener: LoginListener? = null

    override fun register(activityResultRegistryOwner: ActivityResultRegistryOwner, listener: LoginListener) {
        this.listener = listener
        LoginManager.getInstance().logIn(activityResultRegistryOwner, callbackManager, PERMISSIONS)
    }

    override fun onDestroy() {
        listener = null
        LoginManager.getInstance().unregisterCallback(callbackManager)
    }

    // Registers the login callback on the shared LoginManager
    override fun launchSignIn() {
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback)
    }

    /**
     * This handler supports only the registry-owner flow started in register, so this overload
     * always throws.
     */
    override fun setLauncher(activityLauncher: ActivityResultLauncher<Intent>, listener: LoginListener) {
        throw IllegalStateException("Unsupported login method for Facebook")
    }

    /**
     * Left empty because this flow's results reach loginCallback through callbackManager.
     */
    override fun handleResult(data: Intent?) { }

    private val loginCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) = authenticateWithToken(result.accessToken.token)

        // A cancelled login reports nothing to the listener.
        override fun onCancel() { }

        override fun onError(error: FacebookException) = handleLoginError(error)
    }

    private fun authenticateWithToken(token: String) {
        // Only ApiErrorException and RequestException are caught here; any other exception propagates to
        // the scope.
        scope.launch {
            try {
                // A null user ends the coroutine without notifying the listener.
                val user = socialAuthInteractor.authenticate(FacebookCredentials(token)) ?: return@launch
                listener?.onSuccess(user, "facebook")
            } catch (e: ApiErrorException) {
                listener?.onError(e)
            } catch (e: RequestException) {
                listener?.onError(e)
            }
        }
    }

    // Connectivity errors are reported as UnknownHostException
    private fun handleLoginError(error: FacebookException) {
        // Matching uses the exact message text; any other message, including null, passes the
        // original FacebookException through.
        when (error.message) {
            "net::ERR_INTERNET_DISCONNECTED", "net::ERR_NAME_NOT_RESOLVED" -> listener?.onError(UnknownHostException())
            else -> listener?.onError(error)
        }
    }

    companion object {
        /**
         * Permissions requested from Facebook by every logIn call in register.
         */
        private val PERMISSIONS = listOf("email", "public_profile", "user_friends")
    }
}

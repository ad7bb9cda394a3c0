/*
 * Runs the LINE sign-in for the social form. setLauncher keeps the form's listener and starts
 * LINE's log-in screen. The form then passes the screen's result to handleResult, which turns a
 * success into LineCredentials and signs in through SocialAuthInteractor on the given scope. The
 * listener is the shared state here: setLauncher has to run before handleResult for any outcome to
 * be reported, and onDestroy drops it.
 */
package app.auth.social

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import app.cookies.ApiErrorException
import app.cookies.RequestException
import auth.LineCredentials
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.lorremex.trading.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Written because no file holds it: the LINE sign-in, as the first commit's DI builds it (scope,
 * context, [SocialAuthInteractor]). The log-in screen is started through the launcher that the
 * form registered, and its result, handed back by the form, signs in with the user's tokens.
 */
class SocialAuthHandler(
    private val scope: CoroutineScope,
    private val context: Context,
    private val socialAuthInteractor: SocialAuthInteractor,
) : SocialSignInLauncher {

    /**
     * Set by setLauncher and read when a result arrives or the sign-in coroutine ends; while it is
     * null, both success and errors are silently dropped.
     */
    private var listener: LoginListener? = null

    override fun setLauncher(activityLauncher: ActivityResultLauncher<Intent>, listener: LoginListener) {
        this.listener = listener
        val params = LineAuthenticationParams.Builder().scopes(listOf(Scope.PROFILE, Scope.OPENID_CONNECT)).build()
        // The LINE channel id is read from the app's string resources each time the screen is
        // started.
        activityLauncher.launch(LineLoginApi.getLoginIntent(context, context.getString(R.string.line_channel_id), params))
    }

    override fun handleResult(data: Intent?) {
        val result = LineLoginApi.getLoginResultFromIntent(data)
        when (result.responseCode) {
            // The access token is always sent; a missing ID token becomes an empty string rather
            // than null.
            LineApiResponseCode.SUCCESS -> authenticate(
                LineCredentials(result.lineCredential!!.accessToken.tokenString, result.lineIdToken?.rawString.orEmpty()),
            )
            // A user who backs out of LINE's screen gets no callback at all.
            LineApiResponseCode.CANCEL -> Unit
            else -> listener?.onError(SocialAuthError(IllegalStateException(result.errorData.message)))
        }
    }

    private fun authenticate(credentials: LineCredentials) {
        scope.launch {
            try {
                // A null answer from the interactor ends the sign-in with no callback. Only the
                // two request error types below reach the listener; other exceptions are not
                // caught here.
                val user = socialAuthInteractor.authenticate(credentials) ?: return@launch
                listener?.onSuccess(user, "line")
            } catch (e: ApiErrorException) {
                listener?.onError(e)
            } catch (e: RequestException) {
                listener?.onError(e)
            }
        }
    }

    override fun register(activityResultRegistryOwner: ActivityResultRegistryOwner, listener: LoginListener) {
        throw IllegalStateException("Unsupported login method for LINE")
    }

    override fun launchSignIn() = Unit

    /**
     * Clearing the listener stops a sign-in that finishes after the screen is gone from calling
     * back into it.
     */
    override fun onDestroy() {
        listener = null
    }
}

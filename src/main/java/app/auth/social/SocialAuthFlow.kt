package app.auth.social

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.remoteconfig.RemoteConfig
import auth.GoogleCredentials
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Written because no file holds it: the Google sign-in. The first commit's DI builds it with the
 * sign-in request's parameter builder, of which it reads the remote config's Google client id
 * (`remoteClientId`); here it reads that id from the remote config. Google's sign-in screen is
 * started through the launcher that the form registered, and its result, handed back by the form,
 * signs in with the account's ID token.
 */
class SocialAuthFlow(
    private val scope: CoroutineScope,
    private val context: Context,
    private val remoteConfig: RemoteConfig,
    private val socialAuthInteractor: SocialAuthInteractor,
) : SocialSignInLauncher {

    private var listener: LoginListener? = null

    override fun setLauncher(activityLauncher: ActivityResultLauncher<Intent>, listener: LoginListener) {
        this.listener = listener
        val clientId = remoteConfig.googleClientId
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(clientId)
            .requestServerAuthCode(clientId)
            .requestEmail()
            .build()
        activityLauncher.launch(GoogleSignIn.getClient(context, options).signInIntent)
    }

    override fun handleResult(data: Intent?) {
        val account = try {
            GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
        } catch (e: ApiException) {
            // A sign-in that the user cancelled is not an error.
            if (e.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) listener?.onError(SocialAuthError(e))
            return
        }
        authenticate(GoogleCredentials(account.idToken.orEmpty(), account.serverAuthCode.orEmpty()))
    }

    private fun authenticate(credentials: GoogleCredentials) {
        scope.launch {
            try {
                val user = socialAuthInteractor.authenticate(credentials) ?: return@launch
                listener?.onSuccess(user, "google")
            } catch (e: ApiErrorException) {
                listener?.onError(e)
            } catch (e: RequestException) {
                listener?.onError(e)
            }
        }
    }

    override fun register(activityResultRegistryOwner: ActivityResultRegistryOwner, listener: LoginListener) {
        throw IllegalStateException("Unsupported login method for Google")
    }

    override fun launchSignIn() = Unit

    override fun onDestroy() {
        listener = null
    }
}

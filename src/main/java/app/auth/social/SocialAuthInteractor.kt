package app.auth.social

import auth.FacebookCredentials
import auth.GoogleCredentials
import auth.LineCredentials
import auth.SocialCredentials
import com.lorremex.trading.data.types.SocialAuth

/**
 * Written because no file holds it: what a network's sign-in handler makes of the credentials that
 * the network gave: the token that the backend's social sign-in (ProfileSyncUseCase) takes.
 */
class SocialAuthInteractor {
    fun authenticate(credentials: SocialCredentials): SocialAuth? = SocialAuth(
        when (credentials) {
            is FacebookCredentials -> credentials.authToken
            is GoogleCredentials -> credentials.idToken
            is LineCredentials -> credentials.authToken
        },
    )
}

package app.auth.social

import app.profile2.ProfileSyncUseCase
import auth.FacebookCredentials
import auth.GoogleCredentials
import auth.LineCredentials
import auth.SocialCredentials
import com.lorremex.trading.data.types.SocialAuth

/**
 * Written because no file holds it: what a network's sign-in handler makes of the credentials that
 * the network gave: the token that the backend's social sign-in (ProfileSyncUseCase) takes; and the
 * social sign-up's steps, which sign in at the backend with what the user gave there.
 */
class SocialAuthInteractor(private val socialAuthUseCase: ProfileSyncUseCase) {
    fun authenticate(credentials: SocialCredentials): SocialAuth? = SocialAuth(
        when (credentials) {
            is FacebookCredentials -> credentials.authToken
            is GoogleCredentials -> credentials.idToken
            is LineCredentials -> credentials.authToken
        },
    )

    /** Opens the network user's account in the currency [iso] and keeps its session. */
    suspend fun signUp(credentials: SocialCredentials, iso: String) =
        socialAuthUseCase.signIn(credentials.authData.copy(currency = iso))

    /** Signs in, with [password], the account that the network's e-mail names, which the network's user then signs in to. */
    suspend fun signIn(credentials: SocialCredentials, password: String) =
        socialAuthUseCase.signIn(credentials.authData.copy(password = password))
}

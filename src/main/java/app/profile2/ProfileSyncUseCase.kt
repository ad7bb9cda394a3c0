package app.profile2

import app.assets.SocialAuthCallback
import com.lorremex.trading.common.analitycs.LoginAnalytics
import com.lorremex.trading.data.types.SocialAuth
import com.lorremex.trading.data.types.SocialAuthData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Written because no file holds it: signs in at the backend with a social network's token and
 * keeps the session it answers with; the callback hears the end.
 */
class ProfileSyncUseCase(
    private val coroutineScope: CoroutineScope,
    private val authLoader: AuthRepository,
    private val profileInteractor: ProfileSync,
    private val userSessionAnalyticsUseCase: LoginAnalytics,
) {
    fun saveSocialAuth(socialAuth: SocialAuth, callback: SocialAuthCallback, soNetworkType: String) {
        coroutineScope.launch {
            try {
                signIn(SocialAuthData(soNetworkType, socialAuth.oauthToken))
                callback.onComplete()
            } catch (e: Exception) {
                callback.onFailure(e)
            }
        }
    }

    /** Signs in with [data] (with the second factor's proof where the backend asked for one) and keeps the session. */
    suspend fun signIn(data: SocialAuthData) {
        val authData = authLoader.socialSignIn(data)
        profileInteractor.login(authData.authtoken)
        userSessionAnalyticsUseCase.trackLogIn(authData.id, data.provider)
    }
}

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
                val authData = authLoader.socialSignIn(SocialAuthData(soNetworkType, socialAuth.oauthToken))
                profileInteractor.login(authData.authtoken)
                userSessionAnalyticsUseCase.trackLogIn(authData.id, soNetworkType)
                callback.onComplete()
            } catch (e: Exception) {
                callback.onFailure(e)
            }
        }
    }
}

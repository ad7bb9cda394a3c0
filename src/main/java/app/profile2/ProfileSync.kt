/*
 * Passes profile writes and the login sequence on to injected collaborators. saveProfile and
 * clearProfiles both call applyProfiles, clearProfiles with two nulls. login runs three steps in a
 * fixed order: reset the account manager, save the token, then mark the session authorized.
 */
package app.profile2

import accounts.AccountManager
import auth.keystore.AuthTokenProvider
import com.lorremex.trading.data.types.MonolithProfile
import com.lorremex.trading.data.types.PassportProfile
import app.core.functional.Provider
import app.usersession.UserSessionUseCase

class ProfileSync(
    private val authTokenUseCase: AuthTokenProvider,
    private val accountTypeManager: Provider<AccountManager>,
    private val profileRepository: StatusUseCase,
    private val userSessionUseCase: UserSessionUseCase,
) {

    suspend fun saveProfile(profile: PassportProfile, monolithProfile: MonolithProfile) {
        profileRepository.applyProfiles(profile, monolithProfile)
    }

    suspend fun login(token: String) {
        // A fresh account manager is taken from the provider on each login and reset before the
        // new token is stored.
        accountTypeManager.invoke().reset()
        authTokenUseCase.saveToken(token)
        userSessionUseCase.markAuthorized()
    }

    suspend fun clearProfiles() {
        profileRepository.applyProfiles(null, null)
    }
}

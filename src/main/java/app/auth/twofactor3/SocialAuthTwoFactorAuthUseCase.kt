package app.auth.twofactor3

import app.profile2.ProfileSyncUseCase
import auth.SocialCredentials

/**
 * Written because no file holds it: a social network's sign-in that asked for the second factor
 * goes on with the backend's proof for the code. The networks' sign-in SDKs are not in the build, so
 * no sign-in hands it social credentials yet.
 */
class SocialAuthTwoFactorAuthUseCase(
    private val twoFactorAuthLoader: TwoFactorAuthLoader,
    private val socialAuthInteractor: ProfileSyncUseCase,
) {
    suspend fun submitAuthCode(credentials: SocialCredentials, authCode: String) =
        socialAuthInteractor.signIn(credentials.authData.copy(twoFactorToken = twoFactorAuthLoader.verifyOtp(authCode)))

    suspend fun submitBackupCode(credentials: SocialCredentials, backupCode: String) =
        socialAuthInteractor.signIn(credentials.authData.copy(twoFactorToken = twoFactorAuthLoader.verifyBackupCode(backupCode)))
}

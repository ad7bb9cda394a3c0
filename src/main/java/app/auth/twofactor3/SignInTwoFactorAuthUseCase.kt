package app.auth.twofactor3

import app.auth.twofactor2.TwoFactorVerifier
import auth.LoginCredentials
import signin.SignInInteractor

/**
 * Written because no file holds it: an e-mail sign-in that asked for the second factor goes on with
 * the backend's proof for the authenticator's code or a backup code.
 */
class SignInTwoFactorAuthUseCase internal constructor(
    private val signInStrategy: SignInInteractor,
    private val twoFactorAuthTokenUseCase: TwoFactorVerifier,
) {
    suspend fun submitCode(credentials: LoginCredentials, authCode: String) =
        signInStrategy.authenticate(credentials.email, credentials.password, twoFactorAuthTokenUseCase.verifyOtp(authCode))

    suspend fun submitBackupCode(credentials: LoginCredentials, backupCode: String) =
        signInStrategy.authenticate(credentials.email, credentials.password, twoFactorAuthTokenUseCase.verifyBackupCode(backupCode))
}

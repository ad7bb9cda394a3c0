package app.auth.twofactor3

import app.cookies.ApiErrorException

/**
 * Written because no file holds it: what a sign-in that the backend refused leads to. The two-factor
 * code screen (TwoFactorAuthScreen) is not in the build, so every refusal, one that asks for a code
 * included, goes back to the sign-in screen, which shows its errors.
 */
class TwoFactorAuthVerifier {
    @Suppress("UNUSED_PARAMETER")
    fun onSignInError(error: ApiErrorException, email: String, password: String) {
        throw error
    }
}

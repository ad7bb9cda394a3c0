package app.auth.twofactor3

import app.cookies.ApiErrorException
import app.navigation.host.NavigationRouter
import auth.LoginCredentials
import auth.screens.TwoFactorAuthScreen
import twofactorauth.TwoFactorAuthMode

/**
 * Written because no file holds it: what a sign-in that the backend refused leads to. Where the
 * backend asks for the second factor and two-factor sign-in is offered, the code screen opens with
 * the typed credentials; any other refusal goes back to the sign-in screen, which shows its errors.
 */
class TwoFactorAuthVerifier(
    private val fullscreenController: NavigationRouter,
    private val twoFactorAuthAvailabilityConfig: TwoFactorEnabledChecker,
) {
    fun onSignInError(error: ApiErrorException, email: String, password: String) {
        if (!error.isTwoFactorRequiredError() || !twoFactorAuthAvailabilityConfig.isTwoFactorRequired()) throw error
        fullscreenController.openScreen(TwoFactorAuthScreen(LoginCredentials(email, password), TwoFactorAuthMode.AUTH_CODE))
    }
}

/*
 * Logs the session out at lifecycle start whenever no auth token is present.
 */
package app.trading

import app.lifecycle.LifecycleObserver
import auth.keystore.AuthTokenProvider as AuthTokenUseCase
import app.session.SplashScreenRunner as LogoutSessionUseCase

class SessionExpiryChecker(
    private val authTokenUseCase: AuthTokenUseCase,
    private val logoutSessionUseCase: LogoutSessionUseCase
) : LifecycleObserver {
    /**
     * Nothing happens when a token exists; only its absence calls logout.
     */
    override fun onStart() {
        if (!authTokenUseCase.hasToken()) {
            logoutSessionUseCase.logout()
        }
    }
}

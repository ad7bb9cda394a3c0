package app.trading

import app.lifecycle.LifecycleObserver
import auth.keystore.AuthTokenProvider
import app.session.SplashScreenRunner

class SessionExpiryChecker(
    private val authTokenUseCase: AuthTokenProvider,
    private val logoutSessionUseCase: SplashScreenRunner
) : LifecycleObserver {
    /**
     * Runs on every start: no stored token forces logout; a present token is not otherwise
     * checked.
     */
    override fun onStart() {
        if (!authTokenUseCase.hasToken()) {
            logoutSessionUseCase.logout()
        }
    }
}

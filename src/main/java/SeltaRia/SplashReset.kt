/*
 * Clears user data through the session coordinator, then starts the splash launcher, always in
 * that order from one call.
 */
package SeltaRia

import app.profile2.AppLauncher
import app.connection.state.CoreSessionCoordinator

class SplashReset(
    private val core: CoreSessionCoordinator,

    private val splashScreenRunner: AppLauncher,
) {

    fun resetAndShow() {
        core.requireUserDataReset()
        splashScreenRunner.launch()
    }

    class ResetException(message: String, cause: Throwable) : Throwable(message, cause)
}

package app.session

import auth.keystore.AuthTokenProvider
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking

/**
 * Ends the session when the backend stops accepting its token: the token is dropped and the
 * listeners (the screens that go back to the start) are told.
 */
class SplashScreenRunner(private val authTokenStore: AuthTokenProvider) {

    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    fun addLogoutListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun logout() {
        // The token repository's reset step: the token leaves memory, the preferences and the keystore.
        runBlocking { authTokenStore.keyStoreRepository.execute() }
        listeners.forEach { it() }
    }
}

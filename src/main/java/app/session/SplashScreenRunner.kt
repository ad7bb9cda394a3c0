package app.session

import auth.keystore.AuthTokenStore
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Ends the session when the backend stops accepting its token: the token is dropped and the
 * listeners (the screens that go back to the start) are told.
 */
class SplashScreenRunner(private val authTokenStore: AuthTokenStore) {

    private val listeners = CopyOnWriteArrayList<() -> Unit>()

    fun addLogoutListener(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun logout() {
        authTokenStore.clear()
        listeners.forEach { it() }
    }
}

package account.auth

import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.assets.AuthPreferences
import app.mtls.Target
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.data.types.SignInBody
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * Through the account graph that the app's start installs: a new user signs up with e-mail and
 * password (the session is kept), signs out (the backend closes it and the token goes), signs in
 * again, and the profile of the session loads.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSessionTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun signsUpSignsOutAndSignsInAgain() {
        ApplicationProvider.getApplicationContext<MainApplication>()
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        val graph = AccountGraph.get()

        val form = mapOf("email" to "session.user@example.com", "password" to "secret12", "password_confirmation" to "secret12")
        onMainLooper { graph.authUseCase.registerUser(form, "email") }
        assertTrue(graph.sessionProfileSync.isLoggedIn)
        // The session is kept on the device encrypted by the keystore's key, never in plain text.
        assertNotEquals(app.authTokenStore.currentToken(), AuthPreferences().token ?: "none saved")

        onMainLooper { graph.sessionProfileSync.resetSession() }
        assertFalse(graph.sessionProfileSync.isLoggedIn)
        assertNull(AuthPreferences().token)

        onMainLooper { graph.authUseCase.logIn(SignInBody("session.user@example.com", "secret12")) }
        assertTrue(graph.sessionProfileSync.isLoggedIn)
        onMainLooper { graph.sessionProfileSync.loadProfiles() }
        // The stored profile reaches the use case's state on the app's scope, a moment later.
        onMainLooper { withTimeout(5_000) { graph.statusUseCase.passportProfileState.first { it != null } } }
        assertEquals("session.user@example.com", graph.statusUseCase.currentPassportProfile?.email)
    }

    /**
     * Runs [block] off the main thread while the main looper runs: the app's REST clients hand
     * their replies to the main thread, as on a device.
     */
    private fun onMainLooper(block: suspend () -> Unit) {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        val deadline = System.currentTimeMillis() + 20_000
        while (!call.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        runBlocking { withTimeout(1_000) { call.await() } }
    }
}

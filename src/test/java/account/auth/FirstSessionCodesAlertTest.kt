package account.auth

import content.tradingScreen
import app.account.di.AccountGraph
import backend.BackendStandIn
import com.lorremex.trading.data.types.SignInBody
import com.lorremex.trading.modules.profile.auth.alert.TwoFactorAuthCodesAlertFragment
import com.lorremex.trading.modules.trading.TradingActivity
import content.awaitUntil
import content.onApp
import content.signInOnBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * After a sign-in, the main screen's first resume opens the two-factor codes alert (the app's
 * lifecycle observers) where the user's two-factor sign-in has few backup codes left; a new
 * sign-up has no alert pending.
 */
@RunWith(RobolectricTestRunner::class)
class FirstSessionCodesAlertTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun signInWithFewBackupCodesOpensTheAlertOnce() {
        signInOnBackend(backend, "codes@example.com")
        onApp { AccountGraph.get().authUseCase.logIn(SignInBody("codes@example.com", "secret12")) }
        // Backup codes are set after the log-in but before the screen is built.
        withFewBackupCodes("codes@example.com")
        val activity = tradingScreen().setup()
        awaitUntil { alerts(activity.get()).isNotEmpty() }
        // Exactly one alert is required, not merely at least one.
        assertEquals(1, alerts(activity.get()).size)

        // Back from the background, the alert is not opened again.
        activity.pause().stop().start().resume()
        awaitUntil { false }
        // Still exactly one after the activity has gone through pause, stop, start and resume.
        assertEquals(1, alerts(activity.get()).size)
    }

    @Test
    fun signUpOpensNoAlert() {
        signInOnBackend(backend, "codes@example.com")
        val form = mapOf("email" to "new.codes@example.com", "password" to "secret12", "password_confirmation" to "secret12")
        // The new account is registered with "email" as the method argument. Its backup codes are
        // set afterwards, just as in the log-in test.
        onApp { AccountGraph.get().authUseCase.registerUser(form, "email") }
        withFewBackupCodes("new.codes@example.com")
        val activity = tradingScreen().setup().get()
        awaitUntil { false }
        assertTrue(alerts(activity).isEmpty())
    }

    private fun withFewBackupCodes(email: String) {
        backend.state.users.getValue(email).apply {
            twoFactorEnabled = true
            backupCodesRemain = 1
            backupCodesTotal = 10
        }
    }

    /**
     * Only one level of child fragments is searched. An alert nested deeper would not be counted.
     */
    private fun alerts(activity: TradingActivity) = activity.supportFragmentManager.fragments
        .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<TwoFactorAuthCodesAlertFragment>()
}

/*
 * Opens LogoutScreen twice through the app's navigation router over the trading screen, signed in
 * as one user on a BackendStandIn started for each test. The negative button only closes the
 * alert. The positive button is expected to log the session sync out and clear the token stored in
 * AuthPreferences. It should also leave the backend with no sessions.
 */
package account.profile

import content.tradingScreen
import app.account.di.AccountGraph
import app.assets.AuthPreferences
import app.profile.screens.LogoutScreen
import backend.BackendStandIn
import com.lorremex.trading.modules.profile.logout.LogoutFragment
import com.lorremex.trading.views.components.AlertModalView
import content.appGraph
import content.awaitUntil
import content.signInOnBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The logout screen opens over the main screen through the app's fullscreen router: cancel closes
 * it, confirming ends the session on the backend and drops the token.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutScreenTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun cancelClosesAndConfirmSignsOut() {
        signInOnBackend(backend, "leaving@example.com")
        val activity = tradingScreen().setup().get()
        // The router places its screens inside holder fragments, so the LogoutFragment is looked
        // for among the children of the activity's top-level fragments.
        fun alerts() = activity.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<LogoutFragment>()
        val router = appGraph().navigationRouter

        router.openScreen(LogoutScreen())
        awaitUntil { alerts().isNotEmpty() }
        (alerts().single().requireView() as AlertModalView).negativeButton.performClick()
        awaitUntil { alerts().isEmpty() }
        // The cancelled alert is gone and no other LogoutFragment is left behind.
        assertEquals(0, alerts().size)

        router.openScreen(LogoutScreen())
        awaitUntil { alerts().isNotEmpty() }
        (alerts().single().requireView() as AlertModalView).positiveButton.performClick()
        // Logout completes asynchronously, so this waits on isLoggedIn before checking the token
        // and the backend's session list.
        awaitUntil { !AccountGraph.get().sessionProfileSync.isLoggedIn }
        assertNull(AuthPreferences().token)
        assertEquals(0, backend.state.sessions.size)
    }
}

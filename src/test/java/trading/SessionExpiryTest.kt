package trading

import content.tradingScreen
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.splash.SplashScreenActivity
import content.appGraph
import content.signInOnBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import start.createFirebaseInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The trading screen checks the session as it starts (`SessionExpiryChecker` among the screen's own
 * lifecycle observers, `TradingGraph.tradingScreenObservers`): with the session token stored it stays; once the token is gone, its next
 * start ends the session and sends the app back through the splash.
 */
@RunWith(RobolectricTestRunner::class)
class SessionExpiryTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        createFirebaseInitProvider()
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aStartWithoutTheSessionTokenGoesBackToTheSplash() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        signInOnBackend(backend, "expiry@example.com")
        val trading = tradingScreen().setup()
        assertNotEquals(SplashScreenActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        trading.pause().stop()
        // The token leaves the device (the token store's reset step) while the screen is away.
        runBlocking { appGraph().authTokenStore.keyStoreRepository.execute() }
        trading.start()

        assertEquals(SplashScreenActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}

/*
 * Checks the trading session's analytics once the trading screen is running. The test signs in
 * against a local backend, loads the API config, registers a RecordingTracker and starts the app
 * and the trading screen. It waits for the trading_tools property, then switches accounts and
 * expects "trading.account_change" events. After stopping and restarting the screen it switches
 * again and expects both switches, in order.
 */
package platform

import content.tradingScreen
import accounts.AccountManager
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.mtls.Target
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.common.analitycs.AnalyticsRegistry
import com.lorremex.trading.common.analitycs.AnalyticsTracker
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
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * As the trading screen starts, the trading session's analytics (an app-wide observer) set the
 * available tools' user property and report each account switch; after the screen has stopped and
 * started again, switches are still reported.
 */
@RunWith(RobolectricTestRunner::class)
class TradingAnalyticsTest {
    /**
     * A fresh backend is started before each test and shut down after it.
     */
    private lateinit var backend: BackendStandIn

    private class RecordingTracker : AnalyticsTracker {
        /**
         * Thread-safe collections, since the app may record from its own threads while the test
         * polls from another.
         */
        val events = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Map<String, Any?>>>()
        val properties = java.util.concurrent.ConcurrentHashMap<String, Any>()
        override fun assetName(eventNameParts: List<String>, isFirst: Boolean) = eventNameParts.joinToString(".")
        override fun trackEvent(eventName: String, eventParameters: Map<String, Any?>) { events += eventName to eventParameters }
        override fun trackProperty(name: String, value: Any) { properties[name] = value }
        /**
         * A list value is stored whole under its property name.
         */
        override fun trackPropertyValues(name: String, values: List<Any>) { properties[name] = values }
        override fun setUserId2(id: String?) = Unit
        override suspend fun flush() = Unit
    }

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun accountSwitchesAreReportedWhileTheTradingScreenRuns() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // Also points the static API service at the backend's static path, without credentials.
        signInOnBackend(backend, "analytics@example.com").initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        // Fetches the API config on the app's side before anything starts.
        onApp { AppComponent.getInstance().configLoader.fetchApiConfig() }
        val tracker = RecordingTracker()
        // Registered before onStart so that no event sent during startup is missed.
        AnalyticsRegistry.addTracker(tracker)
        app.onStart(ProcessLifecycleOwner.get())
        val screen = tradingScreen().setup()
        val accounts = AccountGraph.get().accountManager
        // The account_type of every recorded account switch, in order.
        fun switches() = tracker.events.filter { it.first == "trading.account_change" }.map { it.second["account_type"] }

        // The trading_tools property shows that the session's analytics are running before the
        // first switch.
        awaitUntil { tracker.properties.containsKey("trading_tools") }
        accounts.switchAccount(AccountManager.Constants.REAL)
        awaitUntil { switches().isNotEmpty() }
        assertEquals(listOf(AccountManager.Constants.REAL), switches())
        assertTrue(tracker.properties.containsKey("trading_tools"))

        // Stops and restarts the screen to check that reporting survives a stop.
        screen.pause().stop()
        screen.start().resume()
        // Runs the queued main-thread work of the restart before the second switch.
        shadowOf(Looper.getMainLooper()).idle()
        accounts.switchAccount(AccountManager.Constants.DEMO)
        // Waits for exactly two switches: the earlier REAL and the new DEMO.
        awaitUntil { switches().size == 2 }
        assertEquals(listOf(AccountManager.Constants.REAL, AccountManager.Constants.DEMO), switches())
    }
}

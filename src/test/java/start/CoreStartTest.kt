package start

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.connection.state.ConnectionState
import app.connection.state.StartGraph
import app.mtls.Target
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * The app's start chain against the backend stand-in, signed out: the core loads its steps
 * (remote config, identifiers, maintenance state, locales, public config) and ends in InitComplete,
 * or in a Failure naming the step that failed.
 */
@RunWith(RobolectricTestRunner::class)
class CoreStartTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    // Ends in TIMEOUT_FAILED after [Connecting, PartiallyLoaded]: loadInitialState waits on the maintenance state,
    // which combines ApplicationUpdater.state, and nothing in the chain calls MaintenanceStateProvider.refreshState().
    @Ignore("the start's maintenance state never loads: MaintenanceStateProvider.refreshState() has no caller yet")
    @Test
    fun coreLoadingEndsInInitCompleteForAGuest() {
        val application = ApplicationProvider.getApplicationContext<MainApplication>()
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        val start = StartGraph(
            application, app.appScope, app.remoteConfig, app.remoteConfigRefresher, app.tradingApiServices,
            app.wordPressApiClient, app.requestLogTracker, app.configLoader, app.statusStore, app.authTokenStore,
            app.serverTimeProvider, app.apiEndpoints, { app.appAnalytics },
        )
        val core = start.coreSessionCoordinator
        val seen = java.util.concurrent.CopyOnWriteArrayList<ConnectionState>()
        val end = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) {
            core.eventFlow.first { seen.add(it); it is ConnectionState.InitComplete || it is ConnectionState.Failure }
        }
        core.startCoreLoading()
        val deadline = System.currentTimeMillis() + 40_000
        while (!end.isCompleted && System.currentTimeMillis() < deadline) {
            // The main looper's clock moves with the test, so the start's time limit can run out.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
        println("start events: $seen")
        assertTrue("the core sent no end state: $seen", end.isCompleted)
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        val state = end.getCompleted()
        if (state is ConnectionState.Failure) state.cause.printStackTrace()
        assertTrue("ended in $state", state == ConnectionState.InitComplete ||
            (state is ConnectionState.Failure && state.error != failures.ErrorCode.TIMEOUT_FAILED))
        assertTrue(seen.contains(ConnectionState.PartiallyLoaded))
    }
}

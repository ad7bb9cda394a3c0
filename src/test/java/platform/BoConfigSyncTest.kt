/*
 * Drives BoConfigSync end to end against a BackendStandIn started before each test. A signed-up
 * user's services feed BoConfigLoader, the sync stores what it loads in BoConfigCache, and
 * TradingEnabledFlow reads the result as a boolean flow. The test calls load and waits on
 * stateFlow and configFlow. It then checks the trading switch, the request log and a repeated
 * load. Last it calls execute, after which the state is INITIAL and the config flow emits null.
 */
package platform

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.config.BoConfigCache
import app.config.BoConfigLoader
import app.config.BoConfigSync
import app.config.TradingEnabledFlow
import auth.keystore.AuthTokenProvider
import auth.keystore.restoredAuthTokenProvider
import backend.BackendStandIn
import data.BackendClient
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import services.StatefulService.AssetsLoadingState
import tracking.RequestTracker

/**
 * The BO config: loaded from the backend into its cache, read back as the trading switch, and
 * dropped again when the user data is reset.
 */
@RunWith(RobolectricTestRunner::class)
class BoConfigSyncTest {
    private lateinit var backend: BackendStandIn
    /**
     * Supervisor job on the IO dispatcher, handed to BoConfigSync for its launches. tearDown
     * cancels it before the backend shuts down, so none of that work outlives the test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() {
        scope.cancel()
        backend.shutdown()
    }

    @Test
    fun loadsTheConfigThenResetDropsIt() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = restoredAuthTokenProvider()
        val services = BackendClient(backend).tradingApiServices(context, store)
        // The BO config is read by a signed-in user.
        BackendClient.signUp(services, store, "bo@example.com")
        val requested = mutableListOf<String>()
        // Records each request the loader reports as "<encoded path> <status>". The check below
        // can then find "/v1/config SUCCESS" among any other requests, and the whole list is
        // printed if it fails.
        val tracker = object : RequestTracker {
            override fun addRequestLog(url: HttpUrl, status: RequestTracker.RequestStatus, startTime: Long?, endTime: Long?) {
                requested += "${url.encodedPath} $status"
            }
        }
        val sync = BoConfigSync(scope, BoConfigLoader(services, tracker), BoConfigCache(context, Gson()))
        val tradingEnabled = TradingEnabledFlow(sync).tradingEnabled

        sync.load()
        // Waits for either terminal state, not just SUCCESS. A failed load then fails the
        // assertion at once instead of running into the 10-second timeout.
        val loaded = withTimeout(10_000) { sync.stateFlow.first { it == AssetsLoadingState.SUCCESS || it == AssetsLoadingState.FAILURE } }
        assertEquals(AssetsLoadingState.SUCCESS, loaded)
        val config = withTimeout(10_000) { sync.configFlow.first { it != null } }!!
        assertTrue(config.isTradingEnabled)
        assertTrue(withTimeout(10_000) { tradingEnabled.first() })
        assertTrue(requested.toString(), requested.any { it.endsWith("/v1/config SUCCESS") })

        // Loaded once: a second load is refused until the data is reset.
        sync.load()
        assertEquals(AssetsLoadingState.SUCCESS, sync.loadingState)

        sync.execute()
        assertEquals(AssetsLoadingState.INITIAL, sync.loadingState)
        assertNull(withTimeout(10_000) { sync.configFlow.first { it == null } })
    }
}

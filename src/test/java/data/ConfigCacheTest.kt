/*
 * The test signs a user up through the app's own TradingApiServices from BackendClient. It then
 * builds a config loader twice over one PrivateConfigCache, with a RequestTracker that logs each
 * request's path and status. The first load must make a successful request and leave the cache
 * equal to its config. The second, new loader must make no request and still end with the same
 * config, and a reset on it must empty the cache.
 */
package data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.config.ConfigRepository
import app.config.PrivateConfigCache
import app.config.StatusUseCase as ConfigLoader
import auth.keystore.AuthTokenProvider
import auth.keystore.restoredAuthTokenProvider
import backend.BackendStandIn
import com.google.gson.Gson
import com.lorremex.trading.modules.config.ResourcesConfigLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import tracking.RequestTracker

/**
 * The private config is fetched once and kept in the "config" data store: the next start's loader
 * reads it from the device without asking the backend, and a reset clears it.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigCacheTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun privateConfigIsStoredForTheNextStart() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = restoredAuthTokenProvider()
        val services = BackendClient(backend).tradingApiServices(context, store)
        BackendClient.signUp(services, store, "config@example.com")
        val requests = mutableListOf<String>()
        val tracker = object : RequestTracker {
            override fun addRequestLog(url: HttpUrl, status: RequestTracker.RequestStatus, startTime: Long?, endTime: Long?) {
                requests += "${url.encodedPath} $status"
            }
        }
        val cache = PrivateConfigCache(context, Gson())
        // Each call builds a new loader on an Unconfined scope, so the second load has no
        // in-memory config to reuse and must go through the cache.
        fun loader() = ConfigLoader(
            CoroutineScope(Dispatchers.Unconfined),
            ConfigRepository(services, tracker),
            ResourcesConfigLoader(context, Gson()),
            cache,
        )

        val first = loader()
        first.loadCachedConfig()
        // The failure message prints every logged request.
        assertTrue(requests.toString(), requests.any { it.endsWith("SUCCESS") })
        assertEquals(first.requireConfig, cache.loadPrivateConfig())

        requests.clear()
        val next = loader()
        next.loadCachedConfig()
        // The cleared list staying empty shows that the second start reads only the device, not
        // the backend.
        assertEquals(emptyList<String>(), requests)
        assertEquals(first.requireConfig, next.requireConfig)

        next.reset()
        assertNull(cache.loadPrivateConfig())
    }
}

package data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.common.ErrorFlow
import app.config.ConfigRepository
import app.config.PrivateConfigCache
import app.config.StatusUseCase as ConfigLoader
import app.cookies.InMemoryCookieJar
import app.cookies.TradingApiServices
import app.mtls.Target
import app.network.AuthTokenInterceptor
import app.network.IdempotencyKeyInterceptor
import app.session.SplashScreenRunner
import auth.keystore.AuthTokenStore
import backend.BackendStandIn
import com.google.gson.Gson
import com.lorremex.trading.modules.config.ResourcesConfigLoader
import diagnostics.LogConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.ellazo.client.await
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.Interceptor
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
import java.io.File
import java.util.concurrent.Executor

/**
 * The private config is fetched once and kept in the "config" data store: the next start's loader
 * reads it from the device without asking the backend, and a reset clears it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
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
        val store = AuthTokenStore(context)
        val services = TradingApiServices(
            Interceptor { chain -> chain.proceed(chain.request()) },
            AuthTokenInterceptor(store) { SplashScreenRunner(store) },
            IdempotencyKeyInterceptor(),
            Executor { it.run() },
            retrofit2.converter.gson.GsonConverterFactory.create(Gson()),
            Cache(File(context.cacheDir, "http"), 1L shl 20),
            LogConfig(context),
            InMemoryCookieJar(),
            InMemoryCookieJar(),
            false,
            ErrorFlow(),
        )
        services.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        store.saveToken(
            services.getUnauthorizedPassportApiService()
                .signUp("android", mapOf("email" to "config@example.com", "password" to "secret12")).await()
                .data.authtoken
        )
        val requests = mutableListOf<String>()
        val tracker = object : RequestTracker {
            override fun addRequestLog(url: HttpUrl, status: RequestTracker.RequestStatus, startTime: Long?, endTime: Long?) {
                requests += "${url.encodedPath} $status"
            }
        }
        val cache = PrivateConfigCache(context, Gson())
        fun loader() = ConfigLoader(
            CoroutineScope(Dispatchers.Unconfined),
            ConfigRepository(services, tracker),
            ResourcesConfigLoader(context, Gson()),
            cache,
        )

        val first = loader()
        first.loadCachedConfig()
        assertTrue(requests.toString(), requests.any { it.endsWith("SUCCESS") })
        assertEquals(first.requireConfig, cache.loadPrivateConfig())

        requests.clear()
        val next = loader()
        next.loadCachedConfig()
        assertEquals(emptyList<String>(), requests)
        assertEquals(first.requireConfig, next.requireConfig)

        next.reset()
        assertNull(cache.loadPrivateConfig())
    }
}

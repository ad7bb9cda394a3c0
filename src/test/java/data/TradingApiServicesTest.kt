package data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.common.ErrorFlow
import app.cookies.InMemoryCookieJar
import app.cookies.TradingApiServices
import app.mtls.Target
import app.network.AuthTokenInterceptor
import app.network.IdempotencyKeyInterceptor
import app.session.SplashScreenRunner
import app.timeouts.Timeouts
import auth.keystore.AuthTokenProvider
import auth.keystore.restoredAuthTokenProvider
import backend.BackendStandIn
import diagnostics.LogConfig
import java.io.File
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import net.ellazo.client.await
import okhttp3.Cache
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's REST clients as TradingApiServices builds them: unusable before a target is set,
 * then signing up, reading the accounts and the profile with the session token against the
 * backend stand-in, and still working after the timeouts change.
 */
@RunWith(RobolectricTestRunner::class)
class TradingApiServicesTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun signsUpAndReadsAccountsAndProfileThroughTheTarget() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = restoredAuthTokenProvider()
        val logout = SplashScreenRunner(store)
        // 1L shl 20 gives a 1_048_576-byte HTTP cache in the app's cache directory.
        val services = TradingApiServices(
            Interceptor { chain -> chain.proceed(chain.request()) },
            AuthTokenInterceptor(store) { logout },
            IdempotencyKeyInterceptor(),
            Executor { it.run() },
            BackendClient(backend).let { retrofit2.converter.gson.GsonConverterFactory.create(it.gson) },
            Cache(File(context.cacheDir, "http"), 1L shl 20),
            LogConfig(context),
            InMemoryCookieJar(),
            InMemoryCookieJar(),
            false,
            ErrorFlow(),
        )
        // Any service read before a target exists must throw IllegalStateException.
        try {
            services.bankApiService
            fail("no target yet: the services must not be usable")
        } catch (expected: IllegalStateException) {
        }

        val target = Target(backend.baseUrl + "api/", credentials = null)
        services.updateWebSocketTarget(target)
        // The unauthorized passport client needs no token, which doesn't exist yet at this point.
        val token = services.getUnauthorizedPassportApiService()
            .signUp("android", mapOf("email" to "lee@example.com", "password" to "secret12")).await()
            .data.authtoken
        // Saving the token into the store is what lets AuthTokenInterceptor attach it to the
        // account and profile calls below.
        store.saveToken(token)

        assertTrue(services.bankApiService.getAccounts().await().data.isNotEmpty())

        // The profile call after the timeout change checks that the services keep both their
        // target and the token.
        services.applyTimeouts(target, Timeouts(callTimeoutMs = 5_000L, connectTimeoutMs = 2_000L))
        assertEquals("lee@example.com", services.authorizedPassportApiService.getProfile().await().data.email)
        // apiBaseUrl reports the URL of the target set above.
        assertEquals(backend.baseUrl + "api/", services.apiBaseUrl)
    }
}

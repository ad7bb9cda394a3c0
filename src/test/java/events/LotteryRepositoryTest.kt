package events

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.common.ErrorFlow
import app.cookies.InMemoryCookieJar
import app.cookies.TradingApiServices
import app.mtls.Target
import app.network.AuthTokenInterceptor
import app.network.IdempotencyKeyInterceptor
import app.session.SplashScreenRunner
import auth.keystore.AuthTokenStore
import backend.BackendStandIn
import com.lorremex.trading.modules.lottery.LotteryRepositoryImpl
import data.BackendClient
import diagnostics.LogConfig
import java.io.File
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import net.ellazo.client.await
import okhttp3.Cache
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

/**
 * The lottery screen's data through LotteryRepositoryImpl against the backend stand-in: the
 * lottery of the user's currency, none (not an error) for another currency, and the ticket that
 * taking part issues.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LotteryRepositoryTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun lotteryOfTheUsersCurrencyIsReadAndTakingPartIssuesATicket() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = AuthTokenStore(context)
        val services = TradingApiServices(
            Interceptor { chain -> chain.proceed(chain.request()) },
            AuthTokenInterceptor(store) { SplashScreenRunner(store) },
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
        services.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        store.saveToken(
            services.getUnauthorizedPassportApiService()
                .signUp("android", mapOf("email" to "lottery@example.com", "password" to "secret12")).await()
                .data.authtoken
        )
        val repository = LotteryRepositoryImpl(services)

        val lottery = repository.getLotteryInfo("USD")!!
        assertEquals("lottery-USD", lottery.id)
        assertNull(repository.getLotteryInfo("EUR"))
        assertTrue(repository.getRaltaRo(lottery.id).isEmpty())

        repository.deleteLotteryTicket(lottery.id)

        assertEquals(1, repository.getRaltaRo(lottery.id).size)
    }
}

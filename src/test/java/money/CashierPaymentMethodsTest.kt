/*
 * Exercises the payment loaders with no UI. It builds a TradingApiServices by hand on the
 * BackendStandIn, signs a user up through its unauthorized passport API, and saves the token.
 * PaymentsLoader on those services feeds two caches. PaymentMethodsRepository fetches method
 * groups per country and reports whether a country still needs a fetch. PaymentMethodCache loads
 * one method's deposit attributes for a country and returns them by country and method.
 */
package money

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.brironia.paymentmethod.PaymentMethodCache
import app.brironia.paymentmethod.PaymentMethodsRepository
import app.brironia.paymentmethod.PaymentsLoader
import app.common.ErrorFlow
import app.cookies.InMemoryCookieJar
import app.cookies.TradingApiServices
import app.mtls.Target
import app.network.AuthTokenInterceptor
import app.network.IdempotencyKeyInterceptor
import app.session.SplashScreenRunner
import auth.keystore.AuthTokenProvider
import auth.keystore.restoredAuthTokenProvider
import backend.BackendStandIn
import com.google.gson.GsonBuilder
import com.lorremex.trading.data.converters.TransactionDeserializer
import com.lorremex.trading.data.types.Transaction
import diagnostics.LogConfig
import java.io.File
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import net.ellazo.client.await
import okhttp3.Cache
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The cashier's payments against the backend stand-in: the method groups offered in the user's
 * country, cached per country, and a method's deposit form with its limits. (A deposit request and
 * its place in the history: DepositFormTest, from the trading screen.)
 */
@RunWith(RobolectricTestRunner::class)
class CashierPaymentMethodsTest {

    /**
     * A fresh instance starts in setUp for each test and shuts down in tearDown.
     */
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    /**
     * runBlocking lets this plain helper await the suspending sign-up call. The services it
     * returns carry the saved token through the AuthTokenInterceptor built on the same store.
     */
    private fun signedIn(email: String): TradingApiServices = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = restoredAuthTokenProvider()
        val gson = GsonBuilder().registerTypeAdapter(Transaction::class.java, TransactionDeserializer()).create()
        // Executor { it.run() } runs each task on the calling thread. The HTTP cache lives under
        // the app's cache dir and is capped at 1L shl 20 = 1,048,576 bytes.
        val services = TradingApiServices(
            Interceptor { chain -> chain.proceed(chain.request()) },
            AuthTokenInterceptor(store) { SplashScreenRunner(store) },
            IdempotencyKeyInterceptor(),
            Executor { it.run() },
            retrofit2.converter.gson.GsonConverterFactory.create(gson),
            Cache(File(context.cacheDir, "http"), 1L shl 20),
            LogConfig(context),
            InMemoryCookieJar(),
            InMemoryCookieJar(),
            false,
            ErrorFlow(),
        )
        // This must come before the sign-up below, because that call goes through these services.
        services.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        // The token from the sign-up reply is saved into the store the AuthTokenInterceptor reads,
        // so the loader's later calls go out signed in.
        store.saveToken(
            services.getUnauthorizedPassportApiService()
                .signUp("android", mapOf("email" to email, "password" to "secret12")).await()
                .data.authtoken
        )
        services
    }

    @Test
    fun cashierListsTheMethodsOfferedInTheCountry() = runBlocking {
        val services = signedIn("pay@example.com")
        val loader = PaymentsLoader(services)

        val repository = PaymentMethodsRepository(loader)
        // needsFetch is true for a country until its first fetch.
        assertTrue(repository.needsFetch("IN"))
        repository.fetchPaymentMethods("IN")
        assertFalse(repository.needsFetch("IN"))
        val systems = repository.cachedPaymentGroups("IN").flatMap { group -> group.methods.map { it.paymentSystem } }
        assertTrue(systems.toString(), "upi" in systems && "visa" in systems)

        // DE is fetched after IN. DE's groups lack upi while IN's include it, which shows the
        // groups are kept per country, not merged.
        repository.fetchPaymentMethods("DE")
        assertFalse("upi" in repository.cachedPaymentGroups("DE").flatMap { group -> group.methods.map { it.paymentSystem } })

        // This is a separate cache on the same loader. attributesFor reads only what
        // loadAttributes has already loaded for that country and method.
        val forms = PaymentMethodCache(loader)
        forms.loadAttributes("IN", "visa")
        assertEquals(1_000L, forms.attributesFor("IN", "visa").minDeposit)
    }
}

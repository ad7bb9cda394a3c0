package account.verification

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.common.ErrorFlow
import app.cookies.InMemoryCookieJar
import app.cookies.TradingApiServices
import app.mtls.Target
import app.network.AuthTokenInterceptor
import app.network.IdempotencyKeyInterceptor
import app.session.SplashScreenRunner
import app.verification.ApiVerificationDataLoader
import auth.keystore.AuthTokenStore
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Verification reads the signed-in user's request state and documents from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerificationDataLoaderTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun newUserHasNotRequestedVerificationAndHasNoDocuments() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = AuthTokenStore(context)
        val services = TradingApiServices(
            Interceptor { chain -> chain.proceed(chain.request()) },
            AuthTokenInterceptor(store) { SplashScreenRunner(store) },
            IdempotencyKeyInterceptor(),
            Executor { it.run() },
            retrofit2.converter.gson.GsonConverterFactory.create(data.BackendClient(backend).gson),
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
                .signUp("android", mapOf("email" to "vera@example.com", "password" to "secret12")).await()
                .data.authtoken
        )

        val loader = ApiVerificationDataLoader(services)
        assertEquals(1, loader.fetchStatus().code)
        assertTrue(loader.fetchDocuments().isEmpty())
    }
}

package data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.network.AuthTokenInterceptor
import app.remote.api.AuthApi
import app.remote.api.DemoAccountApi
import app.session.SplashScreenRunner
import auth.keystore.AuthTokenProvider
import auth.keystore.restoredAuthTokenProvider
import backend.BackendStandIn
import com.lorremex.trading.data.types.SignInBody
import kotlinx.coroutines.runBlocking
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * The session token: kept by AuthTokenProvider across instances (its preferences persist), sent by
 * AuthTokenInterceptor, and dropped by the logout when the backend answers 401.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTokenTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun signedInTokenPersistsIsSentAndIsDroppedOnUnauthorized() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = restoredAuthTokenProvider()
        val logout = SplashScreenRunner(store)
        // Set by the logout listener. The catch block expects it to be true once the refused call
        // has returned.
        var loggedOut = false
        logout.addLogoutListener { loggedOut = true }

        val plain = BackendClient(backend)
        val token = plain.api<AuthApi>()
            .signUp("android", mapOf("email" to "kim@example.com", "password" to "secret12")).await()
            .data.authtoken
        store.saveToken(token)
        // A second provider instance reads back the saved token.
        assertEquals(token, restoredAuthTokenProvider().currentToken())

        // Clearing the copied interceptors leaves AuthTokenInterceptor as the only one, so the
        // token it takes from the store is the one the backend sees. Its lambda hands it the
        // logout runner.
        val retrofit: Retrofit = plain.retrofit.newBuilder()
            .client(plain.okHttp.newBuilder().apply {
                interceptors().clear()
                addInterceptor(AuthTokenInterceptor(store) { logout })
            }.build())
            .build()
        val accounts = retrofit.create(DemoAccountApi::class.java)
        assertTrue(accounts.getAccounts().await().data.isNotEmpty())

        // The backend forgets the session, as after a sign-out elsewhere.
        backend.state.sessions.clear()
        try {
            accounts.getAccounts().await()
            fail("an unknown token must be refused")
        } catch (e: Exception) {
            assertTrue(loggedOut)
            // A new provider finds no token, so the logout erased the persisted copy too.
            assertFalse(restoredAuthTokenProvider().hasToken())
        }
        // Signing in still works after the logout, since it sends credentials and not the dropped
        // token.
        plain.api<AuthApi>().signIn("android", SignInBody("kim@example.com", "secret12")).await()
        // The await above yields a value; ending on Unit keeps the test's return type void for
        // JUnit.
        Unit
    }
}

/*
 * Signs a new user up on a local BackendStandIn and checks what ApiVerificationDataLoader reads
 * for them: a status code of 1 and an empty document list. The loader is built on the services
 * object that signUp authenticated through the restored token provider, so its requests go out as
 * that user.
 */
package account.verification

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.verification.ApiVerificationDataLoader
import auth.keystore.AuthTokenProvider
import auth.keystore.restoredAuthTokenProvider
import backend.BackendStandIn
import data.BackendClient
import kotlinx.coroutines.runBlocking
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
class VerificationDataLoaderTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        // Each test gets its own server, so users from other tests are absent here; tearDown shuts
        // it down.
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun newUserHasNotRequestedVerificationAndHasNoDocuments() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val store = restoredAuthTokenProvider()
        val services = BackendClient(backend).tradingApiServices(context, store)
        BackendClient.signUp(services, store, "vera@example.com")

        val loader = ApiVerificationDataLoader(services)
        assertEquals(1, loader.fetchStatus().code)
        assertTrue(loader.fetchDocuments().isEmpty())
    }
}

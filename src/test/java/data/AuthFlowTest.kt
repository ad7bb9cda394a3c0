package data

import app.cookies.ApiErrorException
import app.remote.api.AuthApi
import app.remote.api.DemoAccountApi
import backend.BackendStandIn
import com.lorremex.trading.data.types.SignInBody
import kotlinx.coroutines.runBlocking
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test

/** Sign-up, sign-in and the session, through AuthApi and await() against the backend stand-in. */
class AuthFlowTest {
    private lateinit var backend: BackendStandIn
    private lateinit var client: BackendClient

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        client = BackendClient(backend)
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun signUpThenSignInGivesASessionThatReadsTheAccounts() = runBlocking {
        val auth = client.api<AuthApi>()
        val signUp = auth.signUp("android", mapOf("email" to "ann@example.com", "password" to "secret12")).await()
        assertTrue(signUp.success)

        val signIn = auth.signIn("android", SignInBody("ann@example.com", "secret12")).await()
        // A sign-in issues a new token rather than handing back the one from the sign-up.
        assertNotEquals(signUp.data.authtoken, signIn.data.authtoken)

        // Setting the client's token makes its interceptor send it as Authorization-Token on every
        // later call.
        client.token = signIn.data.authtoken
        val accounts = client.api<DemoAccountApi>().getAccounts().await().data
        assertEquals(1_000_000L, accounts.first { it.accountType == "demo" }.balance)
    }

    @Test
    fun wrongPasswordAndTakenEmailComeBackAsApiErrors() = runBlocking {
        val auth = client.api<AuthApi>()
        auth.signUp("android", mapOf("email" to "bob@example.com", "password" to "secret12")).await()
        try {
            auth.signUp("android", mapOf("email" to "bob@example.com", "password" to "other123")).await()
            fail("a second sign-up with the same email must fail")
        } catch (e: ApiErrorException) {
            // The duplicate sign-up is refused on the email field, named by the first entry of the
            // error list.
            assertEquals("email", e.errors?.first()?.errorField)
        }
        try {
            auth.signIn("android", SignInBody("bob@example.com", "wrong-one")).await()
            fail("a wrong password must fail")
        } catch (e: ApiErrorException) {
            // A wrong password comes back as HTTP 422 with one message for both cases, without
            // saying whether the e-mail or the password was wrong.
            assertEquals(422, e.statusCode)
            assertEquals("Wrong email or password", e.firstErrorMessage)
        }
    }
}

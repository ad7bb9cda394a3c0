package events

import app.events.di.EventsGraph
import app.mtls.Target
import app.remote.api.AuthApi
import data.BackendClient
import backend.BackendStandIn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.yield
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * The invite-a-friend store of the events graph, on the app's own REST clients pointed at the
 * backend stand-in: it loads the user's status and code (kept in the preferences), and the
 * inviter's stats count a friend who signed up with that code.
 */
@RunWith(RobolectricTestRunner::class)
class InviteFriendStoreTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun storeLoadsTheCodeAndTheStatsCountTheInvitedFriend() = withMainLooper {
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        val client = BackendClient(backend)
        suspend fun signUp(email: String, code: String? = null) = client.api<AuthApi>().signUp(
            "android",
            listOfNotNull("email" to email, "password" to "secret12", code?.let { "invite_code" to it }).toMap(),
        ).await().data.authtoken
        app.authTokenStore.saveToken(signUp("inviter@example.com"))
        val store = EventsGraph.get().inviteFriendStore

        assertTrue(store.loadStatus()!!.isAvailable)
        store.loadCode()
        val code = store.code!!.inviteCode
        assertEquals(code, EventsGraph.get().inviteFriendPreferences.inviteCode)

        signUp("friend@example.com", code)
        val referrerStat = async(start = CoroutineStart.UNDISPATCHED) { store.referrerStatFlow.first() }
        yield()
        store.loadReferrerStat()
        assertEquals(1, referrerStat.await()!!.registrationsCount)
    }
}

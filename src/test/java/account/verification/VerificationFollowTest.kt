package account.verification

import content.tradingScreen
import app.account.di.AccountGraph
import app.verification.RequestStatus
import backend.BackendStandIn
import money.CashierTestApp
import money.onMainLooper
import money.runLooperUntil
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * While the main screen is in the foreground, the app's verification follower (among its lifecycle
 * observers) loads the verification's state and takes the user channel's report of an approval.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationFollowTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        // The user channel is a wss socket.
        backend = BackendStandIn().start(tls = true)
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun anApprovalOnTheUserChannelReachesTheVerificationState() {
        val email = "verified@example.com"
        val test = CashierTestApp(backend)
        test.signUp(email)
        onMainLooper { test.graph.startGraph.featureRestrictionsObserver.observeRestrictions().first() }
        backend.state.users.getValue(email).verificationCode = 2
        test.graph.webSockets.connect()
        runLooperUntil { "user" in backend.joinedTopics(email) }
        val verification = AccountGraph.get().userVerificationStatusManager

        val activity = tradingScreen().setup()
        runLooperUntil { verification.status == RequestStatus.REQUESTED }
        assertEquals(RequestStatus.REQUESTED, verification.status)

        backend.approveVerification(email)
        runLooperUntil { verification.status == RequestStatus.APPROVED }
        assertEquals(RequestStatus.APPROVED, verification.status)

        activity.stop()
        assertEquals(null, verification.status)
    }
}

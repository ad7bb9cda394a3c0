package account.verification

import content.tradingScreen
import app.account.di.AccountGraph
import app.verification.RequestStatus
import backend.BackendStandIn
import com.google.gson.JsonObject
import diagnostics.Diagnostics
import money.CashierTestApp
import money.onMainLooper
import money.runLooperUntil
import app.cookies.RequestException
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/**
 * While the main screen is in the foreground, the app's verification follower (among its lifecycle
 * observers) loads the verification's state and takes the user channel's report of an approval; after a failed
 * first load of the documents, the channel's report of a document's new status still reloads them.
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
        val test = signUp(email)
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

    @Test
    fun aFailedFirstLoadOfTheDocumentsLeavesTheirStatusFollowed() {
        val email = "documents@example.com"
        val test = signUp(email)
        val failures = CopyOnWriteArrayList<Throwable>()
        Diagnostics.addPrinter(object : Diagnostics.LogPrinter {
            override fun log(requestedLevel: Int, tag: String, message: String) = Unit
            override fun reportThrowable(throwable: Throwable) { failures += throwable }
        })
        // A document whose id the app can't read: the first load of the documents fails.
        val documents = backend.state.users.getValue(email).documents
        documents += JsonObject().apply { addProperty("id", "unreadable") }
        test.graph.webSockets.connect()
        runLooperUntil { "user" in backend.joinedTopics(email) }

        tradingScreen().setup()
        runLooperUntil { failures.any { (it as? RequestException)?.url?.encodedPath?.endsWith("/v2/documents") == true } }
        documents.clear()
        documents += JsonObject().apply {
            addProperty("id", 21)
            addProperty("document_type", "identity")
            addProperty("status_id", 3)
        }
        backend.decideDocument(email, 21, 7)

        val verification = AccountGraph.get().verificationDocuments
        runLooperUntil { verification.documents?.map { it.statusId } == listOf(7) }
        assertEquals(listOf(21L to 7), verification.documents?.map { it.id to it.statusId })
    }

    /** Signs [email] up and waits until the app has its feature restrictions. */
    private fun signUp(email: String): CashierTestApp {
        val test = CashierTestApp(backend)
        test.signUp(email)
        onMainLooper { test.graph.startGraph.featureRestrictionsObserver.observeRestrictions().first() }
        return test
    }
}

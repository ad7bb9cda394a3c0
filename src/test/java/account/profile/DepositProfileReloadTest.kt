package account.profile

import app.account.di.AccountGraph
import app.money.di.MoneyGraph
import backend.BackendStandIn
import money.CashierTestApp
import money.onMainLooper
import money.runLooperUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A deposit that the payment provider settles reaches the profile with no call of the test's own:
 * the account channel reports it, and the app's status presenter reloads the profile.
 */
@RunWith(RobolectricTestRunner::class)
class DepositProfileReloadTest {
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
    fun aSettledDepositReloadsTheProfile() {
        val email = "deposit.reload@example.com"
        val test = CashierTestApp(backend)
        test.signUp(email)
        test.graph.webSockets.connect()
        runLooperUntil { "account" in backend.joinedTopics(email) }
        var guid = ""
        onMainLooper { guid = MoneyGraph.get().paymentsLoader.load(emptyMap(), mapOf("amount" to 50, "handler" to "visa", "country_iso" to "US")).guid }

        assertTrue(backend.settleDeposit(guid, "success"))
        runLooperUntil { AccountGraph.get().statusUseCase.currentMonolithProfileOrNull?.depositsSum == 5_000L }
    }
}

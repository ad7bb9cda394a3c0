/*
 * Runs LotteryRepositoryImpl on the app's REST services built by BackendClient, after signing up a
 * user through the same services and token provider. Inside runBlocking it reads the USD lottery,
 * gets null for EUR, and checks that the user's tickets go from none to one after
 * deleteLotteryTicket.
 */
package events

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import auth.keystore.AuthTokenProvider
import auth.keystore.restoredAuthTokenProvider
import backend.BackendStandIn
import com.lorremex.trading.modules.lottery.LotteryRepositoryImpl
import data.BackendClient
import kotlinx.coroutines.runBlocking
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
        // The same token provider goes to the services and to signUp.
        val store = restoredAuthTokenProvider()
        val services = BackendClient(backend).tradingApiServices(context, store)
        BackendClient.signUp(services, store, "lottery@example.com")
        val repository = LotteryRepositoryImpl(services)

        val lottery = repository.getLotteryInfo("USD")!!
        assertEquals("lottery-USD", lottery.id)
        // Another currency gives null rather than an exception.
        assertNull(repository.getLotteryInfo("EUR"))
        // Before taking part, the user has no tickets.
        assertTrue(repository.getRaltaRo(lottery.id).isEmpty())

        // The next assertion expects this call to leave exactly one ticket.
        repository.deleteLotteryTicket(lottery.id)

        assertEquals(1, repository.getRaltaRo(lottery.id).size)
    }
}

package data

import app.remote.api.AuthApi
import app.remote.api.LotteryApi
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The lottery of the user's currency through LotteryApi: registering issues a ticket once. */
class LotteryApiTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun registeringForTheLotteryIssuesOneTicket() = runBlocking {
        val client = BackendClient(backend)
        client.token = client.api<AuthApi>()
            .signUp("android", mapOf("email" to "lot@example.com", "password" to "secret12")).await()
            .data.authtoken
        val lottery = client.api<LotteryApi>()

        val before = lottery.getLotteryInfo("USD").await().data
        assertFalse(before.isUserRegistered)
        assertTrue(lottery.getRaltaRo(before.id).await().data.isEmpty())

        lottery.registerForLottery(before.id).await()
        lottery.registerForLottery(before.id).await()

        assertTrue(lottery.getLotteryInfo("USD").await().data.isUserRegistered)
        assertEquals(1, lottery.getRaltaRo(before.id).await().data.size)
    }
}

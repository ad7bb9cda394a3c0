package data

import app.remote.api.AuthApi
import app.remote.api.DealsApi
import backend.BackendStandIn
import com.lorremex.trading.data.types.Account
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.BoDealData
import com.lorremex.trading.data.types.deal.DealMapper
import com.lorremex.trading.data.types.deal.DealStatus
import com.lorremex.trading.data.websockets.phoenix.request.CreateBinDealPhoenixRequest
import com.lorremex.trading.data.types.deal.Trend
import app.expiration.OptionType
import com.lorremex.trading.data.websockets.phoenix.request.JoinTopicPhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.response.BasePhoenixResponse
import com.lorremex.trading.data.websockets.phoenix.response.BaseReplyPayload
import com.lorremex.trading.data.websockets.phoenix.response.CloseDealBatchData
import com.lorremex.trading.data.websockets.phoenix.response.ReplyErrorPhoenixResponse
import kotlinx.coroutines.runBlocking
import net.ellazo.client.await
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A deal opened over the Phoenix socket and closed at its expiry: the frames are read with the
 * app's PhoenixServiceDataDeserializer, and the closed deal comes back over REST through DealMapper.
 */
class DealFlowTest {
    private lateinit var backend: BackendStandIn
    private lateinit var client: BackendClient
    /**
     * Filled by the socket listener and drained by next(). JUnit makes a fresh test instance per
     * method, so frames never carry over from one test to another.
     */
    private val frames = LinkedBlockingQueue<BasePhoenixResponse>()

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        client = BackendClient(backend)
    }

    @After
    fun tearDown() = backend.shutdown()

    /**
     * Waits up to ten seconds for each frame and throws away frames of other events. A frame
     * skipped here is lost, so calls must ask for events in the order the backend sends them. A
     * wait that runs out fails the test, naming the event.
     */
    private fun next(event: String): BasePhoenixResponse {
        while (true) {
            val frame = frames.poll(10, TimeUnit.SECONDS) ?: error("no $event frame")
            if (frame.event == event) return frame
        }
    }

    @Test
    fun dealOpensDebitsTheBalanceAndClosesAtExpiry() = runBlocking {
        val session = client.api<AuthApi>()
            .signUp("android", mapOf("email" to "deal@example.com", "password" to "secret12")).await()
        client.token = session.data.authtoken

        val socket = client.okHttp.newWebSocket(
            Request.Builder().url(backend.baseUrl + "socket/websocket?token=${session.data.authtoken}").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    // The queue is thread-safe, so frames can be added here on OkHttp's thread
                    // while next() polls on the test thread.
                    client.gson.fromJson(text, BasePhoenixResponse::class.java)?.let(frames::add)
                }
            },
        )
        socket.send(client.gson.toJson(JoinTopicPhoenixRequest("bo")))
        // The join must be answered with ok before a deal is created on the topic.
        assertEquals("ok", (next("phx_reply").response as BaseReplyPayload).status)

        // Deal times are in epoch seconds. An expiry one second ahead lets the close arrive well
        // within next()'s ten-second wait.
        val now = System.currentTimeMillis() / 1000
        val create = CreateBinDealPhoenixRequest("EURUSD", Trend.CALL, now, now + 1, OptionType.TURBO, 10_000, "demo", null)
        socket.send(client.gson.toJson(create))
        val reply = next("phx_reply")
        // The reply is matched to this request by its ref.
        assertEquals(create.ref, reply.ref)
        val uuid = (reply.response as BaseReplyPayload).response!!.get("uuid").asString

        val opened = next("opened").response as BoDealData
        assertEquals(uuid, opened.uuid)
        // The stake leaves the demo balance at once: 1_000_000 - 10_000 = 990_000.
        assertEquals(1_000_000L - 10_000L, (next("balance_changed").response as Account).balance)

        val closed = next("close_deal_batch").response as CloseDealBatchData
        assertEquals(uuid, closed.uuid)
        val balance = (next("balance_changed").response as Account).balance
        // Closing credits the win, or nothing when win is null. For example, a win of 17_000 gives
        // 990_000 + 17_000 = 1_007_000.
        assertEquals(1_000_000L - 10_000L + (closed.win ?: 0L), balance)
        socket.close(1000, null)

        val history = client.api<DealsApi>().getDeals(null, "closed", "demo", null, null).await().data
        // This user has made only this one deal, so the closed history maps to a single BinDeal.
        val deal = DealMapper().map(history.deals).single() as BinDeal
        assertEquals(uuid, deal.uuid)
        assertTrue(deal.dealStatus in setOf(DealStatus.WON, DealStatus.LOST, DealStatus.TIE))
        assertNotNull(deal.closeRate)
    }

    @Test
    fun dealAboveTheBalanceIsRefusedWithAReason() = runBlocking {
        val session = client.api<AuthApi>()
            .signUp("android", mapOf("email" to "poor@example.com", "password" to "secret12")).await()
        val socket = client.okHttp.newWebSocket(
            Request.Builder().url(backend.baseUrl + "socket/websocket?token=${session.data.authtoken}").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    client.gson.fromJson(text, BasePhoenixResponse::class.java)?.let(frames::add)
                }
            },
        )
        val now = System.currentTimeMillis() / 1000
        // 5_000_000 is above the 1_000_000 that the first test shows a new demo account holding,
        // so the backend must refuse this deal.
        socket.send(client.gson.toJson(CreateBinDealPhoenixRequest("EURUSD", Trend.CALL, now, now + 60, OptionType.TURBO, 5_000_000, "demo", null)))
        val reply = next("phx_reply").response as BaseReplyPayload
        assertEquals("error", reply.status)
        // The error reasons sit in the reply's raw response JSON and are parsed here on their own.
        val reasons = client.gson.fromJson(reply.response, ReplyErrorPhoenixResponse::class.java).reasons!!
        assertEquals("not_enough_money", reasons.single().errorCode)
        assertTrue(backend.state.users.getValue("poor@example.com").deals.isEmpty())
        socket.close(1000, null)
        // socket.close returns a Boolean. Ending on Unit keeps the test method's return type void,
        // as JUnit requires.
        Unit
    }
}

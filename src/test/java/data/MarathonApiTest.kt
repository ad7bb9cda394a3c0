package data

import app.cookies.ApiErrorException
import app.remote.api.AuthApi
import app.remote.api.MarathonApi
import backend.BackendStandIn
import com.google.gson.GsonBuilder
import com.lorremex.trading.data.converters.DateDeserializer
import com.lorremex.trading.data.deserializers.MarathonLootboxPrizeTypeAdapter
import com.lorremex.trading.data.deserializers.MarathonOpenedLootboxDeserializer
import com.lorremex.trading.data.types.marathon.MarathonLootbox
import com.lorremex.trading.data.types.marathon.MarathonOpenedLootbox
import java.util.Date
import kotlinx.coroutines.runBlocking
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The marathon client against the backend stand-in, with the app's lootbox adapters: registering
 * gives a stage progress, trading earns score, and a lootbox is bought with score and opened.
 */
class MarathonApiTest {
    private lateinit var backend: BackendStandIn
    private lateinit var client: BackendClient

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        client = BackendClient(backend)
    }

    @After
    fun tearDown() = backend.shutdown()

    /**
     * Builds a copy of the client's Retrofit whose only converter is this Gson. Clearing first
     * matters: Retrofit uses the first factory that accepts a type, and a Gson factory accepts any
     * type, so an earlier one would win and skip the lootbox adapters.
     */
    private fun marathonApi(): MarathonApi {
        val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .registerTypeAdapter(MarathonLootbox.Prize::class.java, MarathonLootboxPrizeTypeAdapter())
            .registerTypeAdapter(MarathonOpenedLootbox::class.java, MarathonOpenedLootboxDeserializer())
            .create()
        return client.retrofit.newBuilder()
            .apply { converterFactories().clear() }
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(MarathonApi::class.java)
    }

    @Test
    fun registeredTraderBuysALootboxWithScore() = runBlocking {
        client.token = client.api<AuthApi>()
            .signUp("android", mapOf("email" to "mia@example.com", "password" to "secret12")).await().data.authtoken
        val api = marathonApi()
        val event = api.getEvents("active", "US").await().data.single()
        val stage = event.mechanics.single().stages.first()
        assertTrue(event.isRegistrationAvailable)

        val registered = api.registerForEvent(event.id).await().data
        assertEquals(0L, registered.mechanics.single().stages.first().progress!!.score)
        // Picks the box priced 200, which a fresh registration's score of 0 can't pay for.
        val box = api.getLootboxes(event.id).await().data.first { it.price == 200L }
        try {
            api.buyLootbox(event.id, stage.id, box.id).await()
            fail("a box costs score that the trader hasn't earned yet")
        } catch (expected: ApiErrorException) {
        }

        val user = backend.state.users.getValue("mia@example.com")
        user.deals.add(
            BackendStandIn.Deal("u1", "1", user, "bo", "EURUSD", "EUR/USD", 30_000, "real", "call", "turbo",
                1.085, Date(), Date(), 80),
        )
        assertEquals(300L, api.getStageProgress(event.id, stage.id).await().data.score)
        val opened = api.buyLootbox(event.id, stage.id, box.id).await().data as MarathonOpenedLootbox.DepositBonus
        assertEquals(30, opened.percent)
        // The score left after paying for the box: 300 - 200 = 100.
        assertEquals(100L, opened.score)
        // The trader is the only one on the stage's leaderboard, so it holds place 1.
        assertEquals(1, api.getLeaderboard(event.id, stage.id, 10, 0).await().data.single().place)
    }
}

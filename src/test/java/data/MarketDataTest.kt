package data

import app.remote.api.AuthApi
import app.remote.api.TradingApi
import backend.BackendStandIn
import com.lorremex.trading.data.types.asset.getPersonalPaymentRate
import kotlinx.coroutines.runBlocking
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Assets and candles through TradingApi, read into AssetData and OhlcQuote. */
class MarketDataTest {
    private lateinit var backend: BackendStandIn
    private lateinit var client: BackendClient

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        client = BackendClient(backend)
        // setUp isn't a coroutine, so the suspending sign-up is run to completion with
        // runBlocking.
        client.token = runBlocking {
            client.api<AuthApi>().signUp("android", mapOf("email" to "m@example.com", "password" to "secret12")).await().data.authtoken
        }
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun assetsCarryTheirRatesPerStatus() = runBlocking {
        val assets = client.api<TradingApi>().getAssets().await().data.assets
        val eurUsd = assets.single { it.ric == "EURUSD" }
        assertEquals(82, eurUsd.tradingToolsSettings.ftt.userStatusesPaymentRates.getValue("free").paymentRateStandard)
        // The user has no personal payment rate active at the current time, so none is found.
        assertNull(eurUsd.getPersonalPaymentRate(System.currentTimeMillis()))
        assertTrue(eurUsd.tradingToolsSettings.ftt.schedule.getValue("mon").containsTime("12:00"))
    }

    @Test
    fun candlesComeInTimeOrderWithTheirRange() = runBlocking {
        // The end is passed as epoch seconds in a string. The test expects 60 candles back.
        val end = System.currentTimeMillis() / 1000
        val candles = client.api<TradingApi>().getCandles("EURUSD", end.toString(), 60).await().data
        assertEquals(60, candles.size)
        // zipWithNext pairs neighbours, so each candle must be strictly earlier than the one after
        // it.
        assertTrue(candles.zipWithNext().all { (a, b) -> a.createdAt.before(b.createdAt) })
        assertTrue(candles.all { it.high >= it.low && it.high >= it.close && it.low <= it.open })
    }
}

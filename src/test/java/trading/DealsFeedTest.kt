package trading

import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import app.mtls.Target
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.data.websockets.phoenix.request.CreateBinDealPhoenixRequest
import com.lorremex.trading.data.types.deal.Trend
import app.expiration.OptionType
import data.BackendClient
import events.idleUntil
import events.withMainLooper
import kotlinx.coroutines.flow.first
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * A binary option deal opened on the user channel is kept among the account's open deals and
 * leaves them when the backend closes it at expiry, with its result and win.
 */
@RunWith(RobolectricTestRunner::class)
class DealsFeedTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        // The user channel is a wss socket, on the host that the platform config names.
        backend = BackendStandIn().start(tls = true)
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun anOpenedDealIsKeptUntilItClosesWithItsResult() {
        val app = AppComponent.getInstance()
        val graph = signUp("dealer@example.com")
        val dealsManager = graph.dealsManager
        val ric = graph.assetSelectionManager.currentAsset!!.ric
        val opened = mutableListOf<BinDeal>()
        val closed = mutableListOf<BinDeal>()
        dealsManager.addListener(object : trading.deals.DealsManager.DealsListener<BinDeal> {
            override fun onRicDeals(ric: String, deals: List<BinDeal>) { closed += deals }
            override fun onDeal(deal: BinDeal) { opened += deal }
            override fun onErrors(errors: List<Error>?) {}
        }, TradingType.BIN)
        app.webSockets.connect()
        idleUntil { app.webSockets.isConnected() }
        assertTrue(app.webSockets.isConnected())

        val now = System.currentTimeMillis()
        app.webSockets.sendRequest(
            CreateBinDealPhoenixRequest(ric, Trend.CALL, now / 1000, now / 1000 + 2, OptionType.TURBO, 100, "demo", null), null,
        )
        idleUntil { opened.isNotEmpty() }
        val deal = opened.single()
        assertEquals(ric, deal.assetRic)
        assertEquals(listOf(deal.uuid), dealsManager.getDeals<BinDeal>(TradingType.BIN).map { it.uuid })

        idleUntil { closed.isNotEmpty() }
        // The close event's rate decides the result as the backend settled it.
        val settled = withMainLooper {
            app.tradingApiServices.boTradesApiService.getDeals(null, "closed", "demo", null, null).await().data.deals.single()
        }
        assertEquals(settled.dealStatus, closed.single().dealStatusRealTimeCalculated)
        assertEquals(settled.win, closed.single().winFromClosedEvent)
        assertTrue(dealsManager.getDeals<BinDeal>(TradingType.BIN).isEmpty())
    }

    @Test
    fun dealsArriveAgainWhenOptionsCloseAndReopen() {
        val app = AppComponent.getInstance()
        val graph = signUp("reopen@example.com")
        val dealsManager = graph.dealsManager
        val raw = app.remoteConfig.rawConfig.toMap()
        // Reviewer mode closes options for a while, then they open again.
        app.remoteConfig.applyConfig(raw + ("reviewer_mode_enabled" to "true"))
        shadowOf(Looper.getMainLooper()).idle()
        app.remoteConfig.applyConfig(raw)
        shadowOf(Looper.getMainLooper()).idle()
        val ric = graph.assetSelectionManager.currentAsset!!.ric
        val opened = mutableListOf<BinDeal>()
        dealsManager.addListener(object : trading.deals.DealsManager.DealsListener<BinDeal> {
            override fun onRicDeals(ric: String, deals: List<BinDeal>) {}
            override fun onDeal(deal: BinDeal) { opened += deal }
            override fun onErrors(errors: List<Error>?) {}
        }, TradingType.BIN)
        app.webSockets.connect()
        idleUntil { app.webSockets.isConnected() }

        val now = System.currentTimeMillis()
        app.webSockets.sendRequest(
            CreateBinDealPhoenixRequest(ric, Trend.CALL, now / 1000, now / 1000 + 60, OptionType.TURBO, 100, "demo", null), null,
        )
        idleUntil { opened.isNotEmpty() }
        assertEquals(ric, opened.single().assetRic)
    }

    /** Signs [email] up on the stand-in through the start's steps and applies the remote config, so an asset is selected. */
    private fun signUp(email: String): TradingGraph {
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        val graph = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
        // The deals manager follows the tools that each remote config update makes available
        // (the config's flow replays nothing): built before the start's steps, it hears the update
        // applied after them.
        graph.dealsManager
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, email)
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            app.startGraph.assetRepository.loadAndCacheAssets()
        }
        app.remoteConfig.applyConfig(app.remoteConfig.rawConfig.toMap())
        idleUntil { graph.assetSelectionManager.currentAsset != null }
        return graph
    }
}

package trading

import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.mtls.Target
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.data.types.deal.Trend
import data.BackendClient
import events.idleUntil
import events.withMainLooper
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent
import trading.deals.DealsManager

/**
 * The trade panel's "up" opens a binary option deal of the chosen amount on the selected asset
 * over the user socket, and the deal shows among the open deals; an amount above the balance is
 * refused with the backend's error and opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class DealOpeningTest {
    private lateinit var backend: BackendStandIn
    private lateinit var graph: TradingGraph
    private val opened = mutableListOf<BinDeal>()
    private val errors = mutableListOf<Error>()

    @Before
    fun setUp() {
        // The user channel is a wss socket, on the host that the platform config names.
        System.setProperty("javax.net.ssl.trustStore", "stubs/backend/localhost-trust.p12")
        System.setProperty("javax.net.ssl.trustStorePassword", "standin")
        backend = BackendStandIn().start(tls = true)
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        graph = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
        val dealsManager = graph.dealsManager
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "trader@example.com")
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            app.startGraph.assetRepository.loadAndCacheAssets()
            AccountGraph.get().accountManager.loadAccountsAsync()
        }
        // The deals manager hears the available tools from a config update applied after it is built.
        app.remoteConfig.applyConfig(app.remoteConfig.rawConfig.toMap())
        idleUntil { graph.assetSelectionManager.currentAsset != null }
        dealsManager.addListener(object : DealsManager.DealsListener<BinDeal> {
            override fun onRicDeals(ric: String, deals: List<BinDeal>) {}
            override fun onDeal(deal: BinDeal) { opened += deal }
            override fun onErrors(errors: List<Error>?) { this@DealOpeningTest.errors += errors.orEmpty() }
        }, TradingType.BIN, graph.assetSelectionManager.currentAsset!!.ric)
        app.webSockets.connect()
        idleUntil { app.webSockets.isConnected() }
    }

    @After
    fun tearDown() {
        backend.shutdown()
        System.clearProperty("javax.net.ssl.trustStore")
        System.clearProperty("javax.net.ssl.trustStorePassword")
    }

    @Test
    fun upOpensADealOfTheChosenAmount() {
        val amount = graph.investmentManager.getSelectedInvestment()
        graph.tradeCreationUseCase.create(amount, Trend.CALL, graph.tradingStateProvider.currentTradingState())

        idleUntil { opened.isNotEmpty() }
        val deal = graph.dealsManager.getDeals<BinDeal>(TradingType.BIN).single()
        assertEquals(graph.assetSelectionManager.currentAsset!!.ric, deal.assetRic)
        assertEquals(amount, deal.amount)
        assertEquals(Trend.CALL, deal.trend)
    }

    @Test
    fun anAmountAboveTheBalanceIsRefused() {
        graph.tradeCreationUseCase.create(1_000_000_000L, Trend.PUT, graph.tradingStateProvider.currentTradingState())

        idleUntil { errors.isNotEmpty() }
        assertEquals("not_enough_money", errors.single().errorCode)
        assertTrue(graph.dealsManager.getDeals<BinDeal>(TradingType.BIN).isEmpty())
    }
}

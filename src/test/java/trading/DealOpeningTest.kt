package trading

import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.mtls.Target
import app.prinora.AccountState as PanelEffect
import app.prinora.DependencyAccessors
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.Config.TradingTool
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.CfdDeal
import com.lorremex.trading.data.types.deal.DrtDeal
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.data.types.deal.Trend
import data.BackendClient
import events.idleUntil
import events.withMainLooper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import norbeTro.PrinoRaViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent
import resources.ResourceIds
import trading.deals.DealsManager

/**
 * The trade panel's "up" opens a binary option deal of the chosen amount on the selected asset
 * over the user socket, and the deal shows among the open deals; on the demo account an amount
 * above the balance shows the panel's message and sends nothing; an amount that the backend
 * refuses comes back with its error and opens nothing. On a CFD asset the panel opens a CFD deal
 * with the chosen multiplier, on a DRT asset a range deal around the open rate.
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
        backend = BackendStandIn().start(tls = true)
        // The app offers CFDs on the assets that it names, Apple among them.
        backend.state.assets["AAPL"] = BackendStandIn.Asset(226, "AAPL", "Apple", 190.0, 2)
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        graph = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
        val dealsManager = graph.dealsManager
        // CFDs and DRT open, options the default tool.
        app.remoteConfig.applyConfig(
            app.remoteConfig.rawConfig.toMap() +
                mapOf("cfd_enabled" to "true", "drt_enabled" to "true", "organic_default_trading_mechanic" to "std"),
        )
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
    }

    private fun tradePanel(): PrinoRaViewModel =
        graph.viewModelConfig.viewModelFactory.create(PrinoRaViewModel::class.java)

    @Test
    fun upOpensADealOfTheChosenAmount() {
        val amount = graph.investmentManager.getSelectedInvestment()
        tradePanel().onIntent(DependencyAccessors.UpButtonClick)

        idleUntil { opened.isNotEmpty() }
        val deal = graph.dealsManager.getDeals<BinDeal>(TradingType.BIN).single()
        assertEquals(graph.assetSelectionManager.currentAsset!!.ric, deal.assetRic)
        assertEquals(amount, deal.amount)
        assertEquals(Trend.CALL, deal.trend)
    }

    @Test
    fun aDemoAmountAboveTheBalanceShowsTheMessage() {
        AccountGraph.get().accountManager.switchAccount("demo")
        graph.investmentManager.saveSelectedInvestment(AccountGraph.get().accountManager.currentBalance + 100)
        val panel = tradePanel()
        val effects = mutableListOf<PanelEffect>()
        CoroutineScope(Dispatchers.Main).launch { panel.container.sideEffectFlow.collect { effects += it } }

        panel.onIntent(DependencyAccessors.DownButtonClick)

        idleUntil { effects.isNotEmpty() }
        assertEquals(PanelEffect.ShowErrorSnackbar(ResourceIds.NOT_ENOUGH_DEMO_MONEY), effects.single())
        assertTrue(graph.dealsManager.getDeals<BinDeal>(TradingType.BIN).isEmpty())
    }

    @Test
    fun anAmountThatTheBackendRefusesComesBackWithItsError() {
        graph.tradeCreationUseCase.create(1_000_000_000L, Trend.PUT, graph.tradingStateProvider.currentTradingState())

        idleUntil { errors.isNotEmpty() }
        assertEquals("not_enough_money", errors.single().errorCode)
        assertTrue(graph.dealsManager.getDeals<BinDeal>(TradingType.BIN).isEmpty())
    }

    @Test
    fun aCfdDealOpensWithTheChosenMultiplier() {
        val selection = graph.assetSelectionManager
        idleUntil { selection.findAsset(TradingTool.CFD, "AAPL") != null }
        selection.onChangeAsset(selection.findAsset(TradingTool.CFD, "AAPL")!!)
        graph.multiplierController.select(20)
        tradePanel().onIntent(DependencyAccessors.DownButtonClick)

        idleUntil { graph.dealsManager.getDeals<CfdDeal>(TradingType.CFD).isNotEmpty() }
        val deal = graph.dealsManager.getDeals<CfdDeal>(TradingType.CFD).single()
        assertEquals("AAPL", deal.assetRic)
        assertEquals(Trend.PUT, deal.trend)
        assertEquals(20, deal.leverage)
    }

    @Test
    fun theDrtButtonOpensARangeDealAroundTheOpenRate() {
        val selection = graph.assetSelectionManager
        idleUntil { selection.findAsset(TradingTool.DRT, "EURUSD") != null }
        selection.onChangeAsset(selection.findAsset(TradingTool.DRT, "EURUSD")!!)
        tradePanel().onIntent(DependencyAccessors.DrtButtonClick)

        idleUntil { graph.dealsManager.getDeals<DrtDeal>(TradingType.DRT).isNotEmpty() }
        val deal = graph.dealsManager.getDeals<DrtDeal>(TradingType.DRT).single()
        assertEquals("EURUSD", deal.assetRic)
        assertTrue(deal.rangeLowRate < deal.openRate && deal.openRate < deal.rangeHighRate)
    }
}

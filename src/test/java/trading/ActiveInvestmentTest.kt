package trading

import content.tradingScreen
import android.view.View
import android.widget.TextView
import app.account.di.AccountGraph
import app.candles.TimeFrame
import app.mtls.Target
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.data.types.deal.Trend
import data.BackendClient
import events.idleUntil
import events.withMainLooper
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent
import java.util.Date

/**
 * The active investment over the trading chart: hidden while no deal is open on the traded asset;
 * once deals open, it shows their amount and their income at the asset's quotes.
 */
@RunWith(RobolectricTestRunner::class)
class ActiveInvestmentTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start(tls = true)
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun anOpenDealShowsItsAmountAndIncome() {
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "sums@example.com")
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            app.startGraph.assetRepository.loadAndCacheAssets()
            AccountGraph.get().accountManager.loadAccountsAsync()
        }
        val activity = tradingScreen().setup().get()
        val graph = TradingGraph.get(activity)
        // The value is discarded, so this line is there only to have the deals manager created
        // before the config is applied again on the next line.
        graph.dealsManager
        // The raw config is applied again unchanged, as a fresh update.
        app.remoteConfig.applyConfig(app.remoteConfig.rawConfig.toMap())
        app.webSockets.connect()
        app.quoteSocketClient.connect()
        // Three things must hold before the first check: both sockets connected and an asset
        // selected, which also supplies the ric used below.
        idleUntil { app.webSockets.isConnected() && app.quoteSocketClient.isConnected() && graph.assetSelectionManager.currentAsset != null }
        val sums = activity.findViewById<View>(R.id.activeInvestmentRoot)!!
        assertFalse(sums.isShown)

        // The asset's quotes, as the chart asks for them.
        val ric = graph.assetSelectionManager.currentAsset!!.ric
        app.realtimeCandleCache.addBatchListener(ric) { _, _, _ -> }
        app.realtimeCandleCache.subscribe(ric)
        // Candles are asked for at the server's current time in the one-minute frame; the batch
        // listener above does nothing with them.
        app.realtimeCandleCache.ensureCandles(ric, Date(app.serverTimeProvider.currentTimeMillis()), TimeFrame.ONE_MINUTE)

        // One deal up and one down: at any quote, one of them is in profit (both at the open rate).
        graph.tradeCreationUseCase.create(10_000L, Trend.CALL, graph.tradingStateProvider.currentTradingState())
        // Two deals of 10_000 each make the expected amount 20_000, formatted by the same money
        // formatter.
        graph.tradeCreationUseCase.create(10_000L, Trend.PUT, graph.tradingStateProvider.currentTradingState())

        val amount = activity.findViewById<View>(R.id.amount)!!.findViewById<TextView>(R.id.valueLabel)!!
        val income = activity.findViewById<View>(R.id.income)!!.findViewById<TextView>(R.id.valueLabel)!!
        // The income must differ from zero as formatted, so a shown root with the right amount but
        // zero income keeps the wait going.
        idleUntil { sums.isShown && amount.text.toString() == graph.moneyFormatter.format(20_000L) && income.text.toString() != graph.moneyFormatter.format(0L) }
        assertEquals(graph.moneyFormatter.format(20_000L), amount.text.toString())
        assertNotEquals(graph.moneyFormatter.format(0L), income.text.toString())
    }
}

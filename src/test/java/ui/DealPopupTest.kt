package ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.common2.DealPopupData
import app.mtls.Target
import app.trading.di.TradingGraph
import app.ui.di.UiGraph
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.data.types.deal.Trend
import content.awaitUntil
import content.tradingScreen
import data.BackendClient
import events.idleUntil
import events.withMainLooper
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * The finished deals' popup on the trading screen: deals of the traded asset that finish together
 * show as one popup with their count and summed income in the colour of their result.
 */
@RunWith(RobolectricTestRunner::class)
class DealPopupTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        // The user channel is a wss socket. The backend's clock stands at noon UTC, so the trading
        // day's end reminder does not come with the deals.
        val toNoon = LocalDate.now(ZoneOffset.UTC).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli() - System.currentTimeMillis()
        backend = BackendStandIn { System.currentTimeMillis() + toNoon }.start(tls = true)
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun dealsFinishedTogetherShowOnePopupWithTheirCountAndResult() {
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        val graph = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
        // Reading the property builds the deals manager now, so it exists when the config is
        // applied again below.
        graph.dealsManager
        // Adds organic_default_trading_mechanic set to std on top of the current raw config.
        app.remoteConfig.applyConfig(app.remoteConfig.rawConfig.toMap() + mapOf("organic_default_trading_mechanic" to "std"))
        // The setup steps run in order inside one main-looper block, each after the previous one.
        // For example, sign-up follows the fetched API config.
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "deals@example.com")
            backend.state.users.getValue("deals@example.com").emailVerified = true
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            app.startGraph.assetRepository.loadAndCacheAssets()
            AccountGraph.get().accountManager.loadAccountsAsync()
        }
        // The deals manager hears the available tools from a config update applied after it is built.
        app.remoteConfig.applyConfig(app.remoteConfig.rawConfig.toMap())
        idleUntil { graph.assetSelectionManager.currentAsset != null }
        app.webSockets.connect()
        // The screen opens only once the user socket reports that it is connected.
        idleUntil { app.webSockets.isConnected() }
        val activity = tradingScreen().setup().get()
        // The popups list is the RecyclerView inside popupsView, not another list on the screen.
        val list = activity.findViewById<View>(R.id.popupsView)!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        val popups = UiGraph.get(activity).popupManager
        val user = backend.state.users.getValue("deals@example.com")

        // Opens one CALL deal for each amount at the current trading state. It waits until both
        // the backend and the deals manager hold that many open BIN deals, then moves the asset's
        // rate and expires every deal. The open-count wait assumes that earlier deals are no
        // longer open.
        fun finish(amounts: List<Long>, won: Boolean): List<BackendStandIn.Deal> {
            val count = amounts.size
            amounts.forEach { graph.tradeCreationUseCase.create(it, Trend.CALL, graph.tradingStateProvider.currentTradingState()) }
            idleUntil { user.deals.count { it.status == "open" } == count }
            val deals = user.deals.filter { it.status == "open" }
            idleUntil { graph.dealsManager.getDeals<BinDeal>(TradingType.BIN).size == count }
            val asset = backend.state.assets.getValue(deals.first().ric)
            // A CALL wins when the rate ends above its open rate. A rate 1% over the highest open
            // rate wins every deal, and 1% under the lowest loses every deal. With open rates of
            // 1.10 and 1.12, the winning rate is 1.1312.
            asset.rate = if (won) deals.maxOf { it.openRate } * 1.01 else deals.minOf { it.openRate } * 0.99
            deals.forEach(backend::expireDeal)
            return deals
        }
        fun shown(): Pair<TextView, TextView>? {
            // The position of the first DealPopupData. The result stays null until a deal popup is
            // in the manager and its row is bound.
            val position = (0 until popups.getPopupCount()).firstOrNull { popups.getPopup(it) is DealPopupData } ?: return null
            val view = list.findViewHolderForAdapterPosition(position)?.itemView ?: return null
            return view.findViewById<TextView>(R.id.title)!! to view.findViewById<TextView>(R.id.incomeLabel)!!
        }

        // Different amounts, so that the popup's sum counts each deal's own win.
        val won = finish(listOf(2300L, 5800L), won = true)
        // The plural title for two deals, formatted the same way as the popup's title.
        val twoDeals = activity.resources.getQuantityString(R.plurals.backgroundRes, 2, 2)
        awaitUntil { shown()?.first?.text?.toString() == twoDeals }
        val (title, income) = shown()!!
        assertEquals(twoDeals, title.text.toString())
        assertEquals(graph.moneyFormatter.formatPlain(won.sumOf { it.win }), income.text.toString())
        assertEquals(activity.getColor(R.color.deal_won), income.currentTextColor)
        // Both deals share one popup: exactly one DealPopupData is in the manager.
        assertEquals(1, (0 until popups.getPopupCount()).count { popups.getPopup(it) is DealPopupData })

        // Swiped away, then a lost deal: a popup of its own, in the lost colour.
        UiGraph.get(activity).popupsActionHandler.handleItemClick((0 until popups.getPopupCount()).first { popups.getPopup(it) is DealPopupData })
        finish(listOf(100L), won = false)
        val oneDeal = activity.resources.getQuantityString(R.plurals.backgroundRes, 1, 1)
        awaitUntil { shown()?.first?.text?.toString() == oneDeal }
        val (lostTitle, lostIncome) = shown()!!
        assertEquals(oneDeal, lostTitle.text.toString())
        // A lost deal's income shows as a formatted zero.
        assertEquals(graph.moneyFormatter.formatPlain(0L), lostIncome.text.toString())
        assertEquals(activity.getColor(R.color.deal_lost), lostIncome.currentTextColor)
    }
}

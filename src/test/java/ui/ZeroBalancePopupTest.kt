package ui

import android.view.View
import content.tradingScreen
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.common2.NotificationType
import app.mtls.Target
import app.trading.di.TradingGraph
import app.ui.di.UiGraph
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.data.types.deal.Trend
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
 * The make-deposit popup: a real account whose last binary deal is lost, leaving less than the
 * smallest trade and no open deal, gets the popup on the trading screen's stack.
 */
@RunWith(RobolectricTestRunner::class)
class ZeroBalancePopupTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        // The user channel is a wss socket, on the host that the platform config names. The backend's clock, which the app
        // takes from the channel's join, stands at noon UTC: the assets' trading day (to midnight) ends
        // hours later, so its end's reminder does not come before the make-deposit popup.
        val toNoon = LocalDate.now(ZoneOffset.UTC).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli() - System.currentTimeMillis()
        backend = BackendStandIn { System.currentTimeMillis() + toNoon }.start(tls = true)
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun aLostLastRealDealShowsTheMakeDepositPopup() {
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        val graph = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
        graph.dealsManager
        // Options are the default tool.
        app.remoteConfig.applyConfig(app.remoteConfig.rawConfig.toMap() + mapOf("organic_default_trading_mechanic" to "std"))
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "trader@example.com")
            backend.state.users.getValue("trader@example.com").balances["real"] = 100L
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            app.startGraph.assetRepository.loadAndCacheAssets()
            AccountGraph.get().accountManager.loadAccountsAsync()
        }
        // The deals manager hears the available tools from a config update applied after it is built.
        app.remoteConfig.applyConfig(app.remoteConfig.rawConfig.toMap())
        idleUntil { graph.assetSelectionManager.currentAsset != null }
        AccountGraph.get().accountManager.switchAccount("real")
        app.webSockets.connect()
        idleUntil { app.webSockets.isConnected() }
        val activity = tradingScreen().setup().get()
        val list = activity.findViewById<View>(R.id.popupsView)!!.findViewById<RecyclerView>(R.id.recyclerView)!!

        graph.tradeCreationUseCase.create(100L, Trend.CALL, graph.tradingStateProvider.currentTradingState())
        val user = backend.state.users.getValue("trader@example.com")
        idleUntil { user.deals.isNotEmpty() }
        val deal = user.deals.single()
        idleUntil { graph.dealsManager.getDeals<BinDeal>(TradingType.BIN).isNotEmpty() }
        backend.state.assets.getValue(deal.ric).rate = deal.openRate * 0.99
        backend.expireDeal(deal)

        // The new user's e-mail confirmation popup may stand beside it (payments are allowed), and the lost deal's own popup.
        val popups = UiGraph.get(activity).popupManager
        fun types() = (0 until popups.getPopupCount()).map { popups.getPopup(it)!!.popupType }
        idleUntil { NotificationType.MAKE_DEPOSIT in types() && list.childCount == popups.getPopupCount() }
        assertEquals(listOf(NotificationType.MAKE_DEPOSIT), types() - NotificationType.EMAIL_CONFIRMATION - NotificationType.DEALS)
        assertEquals(popups.getPopupCount(), list.childCount)
    }
}

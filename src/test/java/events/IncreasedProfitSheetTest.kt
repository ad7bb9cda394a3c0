package events

import content.tradingScreen
import account.ComposeScreen
import android.os.Looper
import app.account.di.AccountGraph
import app.events.di.EventsGraph
import app.trading.assets.BinAsset
import com.lorremex.trading.data.types.Config.TradingTool
import org.robolectric.Shadows.shadowOf
import app.mtls.Target
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.modules.cyraZo.bottomsheet.CyraZoFragment
import com.lorremex.trading.modules.trading.TradingActivity
import data.BackendClient
import java.util.Date
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent
import ui.sheetFragment

/**
 * A personal rate granted on an asset that the user was not shown yet opens the increased-profit sheet on the
 * trading screen: the asset, its usual and raised payout; its button picks the asset and asks to switch to the real
 * account.
 */
@RunWith(RobolectricTestRunner::class)
class IncreasedProfitSheetTest {
    private lateinit var backend: BackendStandIn
    private val email = "sheet.profit@example.com"

    @Before
    fun setUp() {
        // The user channel is a wss socket, on the host that the platform config names.
        backend = BackendStandIn().start(tls = true)
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    private fun openTradingScreen(): TradingActivity {
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, email)
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            app.startGraph.assetRepository.loadAndCacheAssets()
            AccountGraph.get().accountManager.loadAccountsAsync()
        }
        val activity = tradingScreen().setup().get()
        idleUntil { TradingGraph.get(activity).assetSelectionManager.currentAsset != null }
        app.webSockets.connect()
        idleUntil { "asset" in backend.joinedTopics(email) }
        return activity
    }

    private fun grant(ric: String, turbo: Int, standard: Int) {
        val now = System.currentTimeMillis()
        backend.grantPersonalRate(email, ric, turbo, standard, Date(now - 1_000), Date(now + 600_000))
    }

    @Test
    fun anUnseenPersonalRateOpensTheSheetWhoseButtonPicksTheAssetForTheRealAccount() {
        val activity = openTradingScreen()

        grant("GBPUSD", 95, 96)

        val sheet = ComposeScreen(activity, CyraZoFragment::class.java)
        idleUntil { "Trade" in sheet.texts() }
        assertTrue(sheet.texts().toString(), sheet.texts().containsAll(listOf("GBPUSD 82% ➝ 96%", "GBPUSD pays up to 96% for you on your real account while the timer runs.")))
        sheet.click("Trade")

        idleUntil { activity.sheetFragment("increased_profit_fragment") == null }
        assertNull(activity.sheetFragment("increased_profit_fragment"))
        // The switch to the real account passes the account-switching paywall, as the accounts sheet's does: a free user gets it.
        assertNotNull(activity.sheetFragment("vip_paywall_fragment"))
        assertEquals("demo", AccountGraph.get().accountManager.currentAccountType)
        assertEquals("GBPUSD", TradingGraph.get(activity).assetSelectionManager.currentAsset?.ric)
    }

    @Test
    fun theSheetOpensOnceForEachTopRatedAsset() {
        val activity = openTradingScreen()
        val sheet = ComposeScreen(activity, CyraZoFragment::class.java)
        fun binAsset(ric: String) = TradingGraph.get(activity).tradingAssetsStore.getAssetsFor(TradingTool.OPTION)!!
            .filterIsInstance<BinAsset>().single { it.ric == ric }
        grant("GBPUSD", 95, 96)
        idleUntil { "Trade" in sheet.texts() }
        EventsGraph.get().sheetController.dismiss()
        idleUntil { activity.sheetFragment("increased_profit_fragment") == null }

        // A change of an asset already shown opens nothing.
        backend.setPaymentRates("GBPUSD", 88, 90)
        idleUntil { binAsset("GBPUSD").turboPaymentRateFor("demo") == 88 }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.sheetFragment("increased_profit_fragment"))

        // A lower personal rate leaves the top one, already shown, as the sheet's asset: nothing opens.
        grant("USDJPY", 90, 91)
        idleUntil { binAsset("USDJPY").hasPersonalRate() }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.sheetFragment("increased_profit_fragment"))

        grant("EURUSD", 99, 99)
        idleUntil { sheet.texts().any { it.startsWith("EURUSD") } }
        assertTrue(sheet.texts().toString(), "EURUSD 82% ➝ 99%" in sheet.texts())
    }
}

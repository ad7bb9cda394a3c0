/*
 * Signs in on the backend, points the static API at its "static/" path and loads the config,
 * restrictions, status, assets and accounts before the trading screen is built. It checks that the
 * lanteRel tab is selected and derives the expected chart fragment class from the resolved trading
 * state. It then waits for that chart and a CALL button in the room, switches to the account tab
 * and back, and checks that the room shows again.
 */
package events

import content.tradingScreen
import android.view.View
import app.lanterel.LanterelUiState
import app.lanterel.fragmentClass
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.google.android.material.tabs.TabLayout
import com.lorremex.trading.R
import content.signInOnBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import trading.state.CfdTradingState
import trading.state.OptionTradingState
import trading.state.TabTradingState
import trading.state.UndefinedTradingState
import app.account.di.AccountGraph
import kotlinx.coroutines.flow.first
import quadenex.AppComponent
import app.mtls.Target
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import trading.roomChart
import trading.roomNodes
import trading.tradeRoom

/**
 * The trade room's tab (MainNavigationTabs' lanteRelTab) stands in the trading screen's tab bar from the start, selected,
 * and the pager shows its page, the first commit's LanterelFragment: the Compose room with the current asset's chart (as the
 * room's chart screen picks it for the asset's trading tool) and the trade buttons. After another tab, tapping it brings the
 * room's page back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class LanterelTabTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theTradeRoomsTabBringsBackTheCurrentAssetsChart() {
        signInOnBackend(backend, "room@example.com").initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        val app = AppComponent.getInstance()
        // Loaded before the activity exists, so the screen starts with this data; first() suspends
        // until the restrictions flow emits once.
        withMainLooper {
            app.configLoader.fetchApiConfig()
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            app.startGraph.assetRepository.loadAndCacheAssets()
            AccountGraph.get().accountManager.loadAccountsAsync()
        }
        val activity = tradingScreen().setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)!!
        val pager = activity.findViewById<View>(R.id.viewPager)!!
        // The tab is added after setup, so the test waits for its view before checking selection.
        idleUntil { activity.findViewById<View>(R.id.lanteRelTabId) != null }
        assertEquals(R.id.lanteRelTabId, tabs.getTabAt(tabs.selectedTabPosition)?.id)

        val trading = TradingGraph.get(activity)
        // The trading state is undefined until resolved, and the expected chart depends on it.
        idleUntil { trading.tradingStateProvider.currentTradingState() !is UndefinedTradingState }
        // Maps the state to a chart screen, e.g. OptionTradingState gives BIN, whose
        // fragmentClass() is expected. Any other state gives null, and the !! fails the test.
        val chartClass = when (trading.tradingStateProvider.currentTradingState()) {
            is OptionTradingState -> LanterelUiState.ChartScreen.BIN
            is TabTradingState -> LanterelUiState.ChartScreen.DRT
            is CfdTradingState -> LanterelUiState.ChartScreen.CFD
            else -> null
        }!!.fragmentClass()
        // Scans the room's semantics nodes for any Text entry that contains the CALL_LABEL string;
        // orEmpty covers nodes without text.
        fun callButton() = activity.roomNodes().any { activity.getString(R.string.CALL_LABEL) in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        // The chart and the buttons can arrive separately, so the wait needs both.
        idleUntil { activity.roomChart()?.javaClass == chartClass && callButton() }
        assertTrue(pager.isShown && activity.tradeRoom()!!.requireView().isShown)
        assertEquals(chartClass, activity.roomChart()!!.javaClass)
        assertTrue(callButton())

        activity.findViewById<View>(R.id.accountTabId)!!.performClick()
        // `!= true` also holds while the room or its view is null.
        idleUntil { activity.tradeRoom()?.view?.isShown != true }
        activity.findViewById<View>(R.id.lanteRelTabId)!!.performClick()
        idleUntil { activity.tradeRoom()?.view?.isShown == true }
        assertEquals(R.id.lanteRelTabId, tabs.getTabAt(tabs.selectedTabPosition)?.id)
        assertTrue(pager.isShown && activity.tradeRoom()!!.requireView().isShown)
    }
}

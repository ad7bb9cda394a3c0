package content

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import account.ComposeScreen
import androidx.compose.runtime.snapshots.Snapshot
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.mtls.Target
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.dashboard.main.DashboardFragment
import com.lorremex.trading.modules.market.history.MarketHistoryFragment
import com.lorremex.trading.modules.market.info.MarketInfoFragment
import com.lorremex.trading.modules.market.main.MarketFragment
import com.lorremex.trading.modules.trading.TradingActivity
import events.composeOnThisTestsChoreographer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The market, opened by the link `market` on the dashboard for a paying user: the stand-in's
 * benefits priced in coins (50 welcome coins: the 200-coin strategy is out of reach), a strategy
 * bought and then offered for download; its info tells the turnover that earns a coin, its history
 * lists the coins' changes by kind. The dashboard's coin balance card opens it too. A free user's
 * link is dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MarketTest {
    private lateinit var backend: BackendStandIn

    /**
     * Runs before each test: the backend must be up and the market flag published before any
     * activity is opened.
     */
    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
        publishRemoteConfig(mapOf("market_enabled" to "true"))
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun marketSellsAStrategyForCoins() {
        // A deposit of 500 is what makes this user a paying one; the free-user test passes none.
        val (_, market) = openMarket("market-buy@example.com", deposit = 500)
        awaitUntil { "Fractal reversal" in texts(market) }
        // With the 50 welcome coins, the 200-coin strategy shows as out of reach while the 30-coin
        // one can be bought.
        assertTrue("Not enough coins" in texts(market))
        market.click("Buy for 30")
        awaitUntil { "Download" in texts(market) }
        assertTrue("Download" in texts(market))
    }

    @Test
    fun infoTellsTheTurnoverOfACoin() {
        val (activity, market) = openMarket("market-info@example.com", deposit = 500)
        awaitUntil { "How it works" in texts(market) }
        market.click("How it works")
        val info = ComposeScreen(activity, MarketInfoFragment::class.java)
        // The turnover of 100 and the single coin it earns appear as separate texts.
        awaitUntil { "100" in texts(info) }
        assertTrue("1" in texts(info))
    }

    @Test
    fun infoTellsEachWayToEarnOnce() {
        val (activity, market) = openMarket("market-earn@example.com", deposit = 500)
        awaitUntil { "How it works" in texts(market) }
        market.click("How it works")
        val info = ComposeScreen(activity, MarketInfoFragment::class.java)
        awaitUntil { "Demo and tournament trades do not count." in texts(info) }
        // Counted rather than checked with in, so a repeated line fails the test.
        assertEquals(1, texts(info).count { it == "Trades of any asset count." })
    }

    @Test
    fun historyListsTheCoinsChangesByKind() {
        val (activity, market) = openMarket("market-history@example.com", deposit = 500)
        awaitUntil { "Fractal reversal" in texts(market) }
        market.click("Buy for 30")
        awaitUntil { "Download" in texts(market) }
        market.click("History")
        val history = ComposeScreen(activity, MarketHistoryFragment::class.java)
        awaitUntil { changes(history).size == 2 }
        // One purchase of 30 and the welcome credit of 50, with the purchase listed before the
        // credit.
        assertEquals(listOf("-30", "+50"), changes(history))
        // The Purchased filter drops the +50 credit, leaving the one change.
        history.click("Purchased")
        awaitUntil { changes(history).size == 1 }
        assertEquals(listOf("-30"), changes(history))
    }

    @Test
    fun theDashboardsCoinBalanceOpensTheMarket() {
        val activity = openTradingOnBackend(backend, "market-card@example.com", deposit = 500)
        // The market's availability hears the reviewer mode from a config update applied after it asks.
        awaitUntil { appContentGraph().marketAvailabilityChecker.isMarketOpen() }
        appGraph().remoteConfig.applyConfig(appGraph().remoteConfig.rawConfig.toMap())
        // Opened by clicking the tab's view instead of going through the tab controller.
        activity.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(activity, DashboardFragment::class.java)
        awaitUntil { "50" in texts(dashboard) }
        assertTrue("Balance, coins" in texts(dashboard))

        // The card's label is its click target; the balance of 50 confirms that the card loaded
        // before the tap.
        dashboard.click("Balance, coins")
        val market = ComposeScreen(activity, MarketFragment::class.java)
        awaitUntil { "Fractal reversal" in texts(market) }
        assertTrue("Fractal reversal" in texts(market))
    }

    @Test
    fun theCoinBalanceCardOffersTheRetryWhenTheBalanceFailsToLoad() {
        val activity = openTradingOnBackend(backend, "market-card-offline@example.com", deposit = 500)
        awaitUntil { appContentGraph().marketAvailabilityChecker.isMarketOpen() }
        appGraph().remoteConfig.applyConfig(appGraph().remoteConfig.rawConfig.toMap())
        // Moves the web-socket target off the backend before the dashboard opens, so its balance
        // load fails.
        appGraph().tradingApiServices.updateWebSocketTarget(Target("http://127.0.0.1:9/api/", credentials = null))
        activity.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(activity, DashboardFragment::class.java)
        awaitUntil { retry(dashboard) != null }
        // With the load failed, the balance of 50 must not be shown.
        assertFalse("50" in texts(dashboard))

        // Pointed back at the backend before the retry is invoked, so the retried load can
        // succeed.
        appGraph().tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        // Invokes the retry node's OnClick semantics action directly; the !! operators fail the
        // test if the node has no click action.
        retry(dashboard)!!.config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { "50" in texts(dashboard) }
        assertTrue("50" in texts(dashboard))
    }

    /**
     * Finds the first semantics node tagged TryAgainButton, or returns null while none is shown.
     */
    private fun retry(screen: ComposeScreen) = screen.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "TryAgainButton" }

    @Test
    fun theMarketOffersTheRetryWhenItsBenefitsFailToLoad() {
        val activity = openTradingOnBackend(backend, "market-offline@example.com", deposit = 500)
        awaitUntil { appContentGraph().marketAvailabilityChecker.isMarketOpen() }
        appGraph().remoteConfig.applyConfig(appGraph().remoteConfig.rawConfig.toMap())
        appGraph().tradingApiServices.updateWebSocketTarget(Target("http://127.0.0.1:9/api/", credentials = null))
        // The link is handled with the dashboard tab selected, the same order that openMarket
        // uses.
        appContentGraph().tabNavigationController.selectTab(TabType.DASHBOARD)
        appContentGraph().deepLinkHandler.handleLink("lorremex://market")
        val market = ComposeScreen(activity, MarketFragment::class.java)
        // A lambda, so each call reads a fresh node list instead of one taken before the failure.
        val marketRetry = { market.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "MarketRetry" } }
        awaitUntil { marketRetry() != null }
        // The message carries the screen's texts to show what was displayed instead.
        assertTrue("no retry after the failed load: ${texts(market)}", marketRetry() != null)

        appGraph().tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        marketRetry()!!.config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { "Fractal reversal" in texts(market) }
        assertTrue("Fractal reversal" in texts(market))
    }

    @Test
    fun aFreeUsersMarketLinkIsDropped() {
        // No deposit is passed, so this user is a free one.
        val activity = openTradingOnBackend(backend, "market-free@example.com")
        appContentGraph().tabNavigationController.selectTab(TabType.DASHBOARD)
        appContentGraph().deepLinkHandler.handleLink("lorremex://market")
        awaitUntil { false }
        appGraph().remoteConfig.applyConfig(appGraph().remoteConfig.rawConfig.toMap())
        awaitUntil { false }
        // No MarketFragment may have been added for the dropped link.
        assertFalse(activity.supportFragmentManager.fragments.any { it is MarketFragment })
    }

    /**
     * Signs up the user with the deposit, opens the trading screen, selects the dashboard and
     * hands it the market link before re-applying the config. Returns the activity together with a
     * ComposeScreen on MarketFragment.
     */
    private fun openMarket(email: String, deposit: Int): Pair<TradingActivity, ComposeScreen> {
        val activity = openTradingOnBackend(backend, email, deposit)
        appContentGraph().tabNavigationController.selectTab(TabType.DASHBOARD)
        appContentGraph().deepLinkHandler.handleLink("lorremex://market")
        // The link's availability hears the reviewer mode from a config update applied after it asks.
        awaitUntil { false }
        appGraph().remoteConfig.applyConfig(appGraph().remoteConfig.rawConfig.toMap())
        return activity to ComposeScreen(activity, MarketFragment::class.java)
    }

    private fun texts(screen: ComposeScreen): List<String> {
        // Sends pending global snapshot apply notifications so that state written since the last
        // read reaches the composition before its texts are collected.
        Snapshot.sendApplyNotifications()
        return screen.texts()
    }

    /**
     * Keeps the signed amounts, such as "-30" and "+50", from the screen's texts.
     */
    private fun changes(screen: ComposeScreen) = texts(screen).filter { it.startsWith("+") || it.startsWith("-") }
}

package account.profile

import account.ComposeScreen
import android.view.View
import app.account.di.AccountGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.profile.status.main.ProfileStatusFragment
import content.appGraph
import content.awaitUntil
import content.publishRemoteConfig
import content.openTradingOnBackend
import app.trading.di.TradingGraph
import com.lorremex.trading.data.types.Config.TradingTool
import events.composeOnThisTestsChoreographer
import events.withMainLooper
import org.junit.After
import androidx.test.core.app.ApplicationProvider
import android.app.Application
import app.cashier.CashierOpeningArguments
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The account tab's statuses page (GalvoVikViewModel from AccountGraph): the user's row with the id,
 * the status tabs from the backend's status system, the selected status's section, and the upgrade
 * only for a status above the user's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class StatusesPageTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun accountTabShowsTheStatusesAndOffersTheUpgradeAboveTheUsersOwn() {
        val tab = openStatusesPage("statuses@example.com")
        val user = backend.state.users.getValue("statuses@example.com")

        val texts = tab.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("ID: ${user.id}", "Free", "Standard", "Gold", "VIP")))
        assertFalse("Upgrade" in texts)
        tab.click("Gold")
        awaitUntil { "Upgrade" in tab.texts() }
        assertTrue(tab.texts().toString(), "Upgrade" in tab.texts())
        tab.click("Free")
        awaitUntil { "Upgrade" !in tab.texts() }
        assertFalse("Upgrade" in tab.texts())
    }

    /** A free user's standard section: its perks, and the unlock opens the cashier for the deposit it takes. */
    @Test
    fun freeUsersStandardSectionOpensTheCashierForTheStatusesDeposit() {
        val tab = openStatusesPage("unlock@example.com")
        tab.click("Standard")
        awaitUntil { "Get the standard status" in tab.texts() }
        assertTrue(tab.texts().toString(), tab.texts().containsAll(listOf("Cashback payout", "Cashback limit", "✗ Daily market reviews")))

        tab.click("Get the standard status")
        val app = ApplicationProvider.getApplicationContext<Application>()
        var started: android.content.Intent? = null
        awaitUntil { started = shadowOf(app).nextStartedActivity; started != null }
        @Suppress("DEPRECATION")
        val arguments = started!!.getSerializableExtra("arguments") as CashierOpeningArguments
        assertEquals("profile_statuses" to 10_000L, arguments.openFrom to arguments.amount)
    }

    /** The statuses show over an option or DRT asset only: switching the trading screen to a CFD hides their tabs, the page stays. */
    @Test
    fun statusesHideWhileTheTradedAssetIsACfd() {
        backend.state.assets["AAPL"] = BackendStandIn.Asset(226, "AAPL", "Apple", 190.0, 2)
        val tab = openStatusesPage("cfd@example.com", mapOf("cfd_enabled" to "true"))
        val row = "ID: ${backend.state.users.getValue("cfd@example.com").id}"
        val manager = TradingGraph.get(ApplicationProvider.getApplicationContext<Application>()).assetSelectionManager

        // The trading screen starts on the CFD here: an option brings the statuses in first.
        manager.onChangeAsset(manager.findAsset(TradingTool.OPTION, "EURUSD")!!)
        awaitUntil { "Gold" in tab.texts() }
        assertTrue(tab.texts().toString(), "Gold" in tab.texts())
        manager.onChangeAsset(manager.findAsset(TradingTool.CFD, "AAPL")!!)
        awaitUntil { tab.texts().let { "Gold" !in it && row in it } }
        assertFalse("Gold" in tab.texts())
        assertTrue(row in tab.texts())
    }

    /** Signs [email] up and opens the trading screen as the start does (restrictions, status, assets), then the account tab's statuses page, once it shows the user's row. */
    private fun openStatusesPage(email: String, config: Map<String, String> = emptyMap()): ComposeScreen {
        publishRemoteConfig(config + ("statuses_enabled_for_free_status" to "true"))
        val activity = openTradingOnBackend(backend, email)
        withMainLooper {
            AccountGraph.get().statusUseCase.loadProfiles()
            appGraph().statusStore.ensureStatusLoaded()
        }
        val tab = ComposeScreen(activity, ProfileStatusFragment::class.java)
        val id = backend.state.users.getValue(email).id
        activity.findViewById<View>(R.id.accountTabId)!!.performClick()
        awaitUntil { "ID: $id" in tab.texts() }
        return tab
    }
}

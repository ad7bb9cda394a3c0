package trading

import content.tradingScreen
import ui.sheetView
import ui.sheetFragment
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import app.account.di.AccountGraph
import app.brironia.paymentmethod.PaymentsLoader
import app.content.di.ContentGraph
import app.accounts.AccountVO
import app.mtls.Target
import app.trading.AccountsTab
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.trading.TradingActivity
import content.publishRemoteConfig
import data.BackendClient
import events.idleUntil
import events.withMainLooper
import kotlinx.coroutines.flow.first
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * The accounts sheet over the trading screen lists the user's accounts; the demo row's action
 * resets the demo balance at the backend, and a switch to another account passes the
 * account-switching restriction first: a user below VIP gets the VIP paywall and keeps the account.
 */
@RunWith(RobolectricTestRunner::class)
class AccountsSheetTest {
    private lateinit var backend: BackendStandIn
    private lateinit var activity: TradingActivity
    /**
     * This is set in setUp once the adapter lists at least two accounts and has been laid out.
     */
    private lateinit var list: RecyclerView

    @Before
    fun setUp() {
        backend = BackendStandIn().start(tls = true)
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "accounts@example.com")
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            AccountGraph.get().accountManager.loadAccountsAsync()
        }
        activity = tradingScreen().setup().get()
        app.webSockets.connect()
        idleUntil { app.webSockets.isConnected() }
        TradingGraph.get(activity).sheetController.replaceScreen(AccountsTab())
        // The elvis binds before the comparison, so a missing sheet, list or adapter counts as
        // zero rows.
        idleUntil { activity.sheetView<RecyclerView>(R.id.accounts_recycler)?.adapter?.itemCount ?: 0 >= 2 }
        list = activity.sheetView<RecyclerView>(R.id.accounts_recycler)!!
        // The list is measured and laid out at 1000 by 2000 pixels so that its rows have view
        // holders for row to find.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    /**
     * Looks the type up in the adapter's current list and returns the bound row's view; an
     * unlisted type gives position -1, so the !! fails.
     */
    private fun row(type: String): android.view.View {
        val adapter = list.adapter as androidx.recyclerview.widget.ListAdapter<*, *>
        val position = adapter.currentList.indexOfFirst { (it as AccountVO).type == type }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theDemoRowsActionResetsTheDemoBalance() {
        val user = backend.state.users.values.single { it.email == "accounts@example.com" }
        // The balance is moved off the reset amount so that the wait below can only end on the
        // reset.
        user.balances["demo"] = 5_000L

        row("demo").findViewById<android.view.View>(R.id.accountAction)!!.performClick()

        // The wait is on the backend's own state, and the assertions that follow check both that
        // state and the account manager's copy.
        idleUntil { user.balances["demo"] == 1_000_000L }
        assertEquals(1_000_000L, user.balances["demo"])
        assertEquals(1_000_000L, AccountGraph.get().accountManager.getBalance("demo"))
    }

    @Test
    fun aSwitchBelowVipOpensTheVipPaywallAndKeepsTheAccount() {
        val accounts = AccountGraph.get().accountManager
        val current = accounts.currentAccountType
        // Whichever of demo and real is not current gets tapped, so the tap always asks for a
        // switch.
        row(if (current == "demo") "real" else "demo").performClick()

        idleUntil { activity.sheetFragment("vip_paywall_fragment") != null }
        assertNotNull(activity.sheetFragment("vip_paywall_fragment"))
        // The current account type must still be the one read before the tap.
        assertEquals(current, accounts.currentAccountType)
    }

    @Test
    fun theAccountOfARunningTournamentIsListedWhileTournamentsAreOn() {
        // A user of the standard status (one deposit) where payments are allowed, with tournaments
        // on, registered for the running "Weekly sprint".
        val app = AppComponent.getInstance()
        val accounts = AccountGraph.get()
        val guid = withMainLooper { PaymentsLoader(app.tradingApiServices).load(emptyMap(), mapOf("amount" to 100, "handler" to "card")).guid }
        backend.settleDeposit(guid, "success")
        ContentGraph.get().paymentsRestrictionConfig.updateRestrictions(mapOf("country" to "US"))
        publishRemoteConfig(mapOf("tournaments_enabled" to "true"))
        // The status is loaded again after the deposit, the restriction change and the config, so
        // tournament availability is judged on them.
        app.statusStore.load()
        idleUntil { TradingGraph.get(activity).tournamentAvailabilityChecker.isAvailable() }
        withMainLooper {
            app.tradingApiServices.tradingApi.leaveTournament(1).await()
            // The tournament list is reloaded after the tournament call, and the accounts after
            // it, so the account manager can find the tournament account with id 1.
            accounts.tournamentListRepository.loadTournaments()
        }
        accounts.accountManager.load()
        idleUntil { accounts.accountManager.getTournamentAccount(1) != null }

        // The sheet opened again lists the accounts anew.
        TradingGraph.get(activity).sheetController.dismiss()
        // The old sheet's list must be gone before the tab is shown again, or the types below
        // could come from the old list.
        idleUntil { activity.sheetView<RecyclerView>(R.id.accounts_recycler) == null }
        TradingGraph.get(activity).sheetController.replaceScreen(AccountsTab())
        // The result is empty while the sheet has no list or its adapter is not a ListAdapter, so
        // the wait below just keeps going.
        fun types() = (activity.sheetView<RecyclerView>(R.id.accounts_recycler)?.adapter as? androidx.recyclerview.widget.ListAdapter<*, *>)
            ?.currentList.orEmpty().map { (it as AccountVO).type }
        idleUntil { "tournament" in types() }
        // The listed types serve as the failure message.
        assertTrue(types().toString(), "tournament" in types())
    }
}

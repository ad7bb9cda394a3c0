package trading

import content.tradingScreen
import ui.sheetView
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.di.AccountGraph
import app.accounts.AccountVO
import app.mtls.Target
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.trading.toolbar.components.balance.AccountToolbarView
import data.BackendClient
import events.idleUntil
import events.withMainLooper
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import quadenex.AppComponent

/**
 * The trading toolbar's account: it shows the current account's balance and kind, and a tap on it
 * opens the accounts sheet, whose demo reset sets the demo balance that the toolbar then shows.
 */
@RunWith(RobolectricTestRunner::class)
class AccountToolbarTest {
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
    fun theBalanceOpensTheAccountsSheetWhoseDemoResetTheToolbarShows() {
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "toolbar@example.com")
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            AccountGraph.get().accountManager.loadAccountsAsync()
        }
        val accounts = AccountGraph.get().accountManager
        // Demo is made the current account before the screen opens, so the toolbar first shows the
        // demo balance and the demo label.
        accounts.switchAccount("demo")
        val activity = tradingScreen().setup().get()
        app.webSockets.connect()
        idleUntil { app.webSockets.isConnected() }
        val toolbar = activity.findViewById<AccountToolbarView>(R.id.accountToolbarView)!!
        val balance = toolbar.findViewById<TextView>(R.id.contentText)!!
        // This is a lambda, not a value, so the current currency is read again on each call; the
        // expected text goes through the graph's money formatter with its unit.
        val format = { amount: Long -> TradingGraph.get(activity).moneyFormatter.formatWithUnit(amount, accounts.getCurrentCurrency()) }
        idleUntil { balance.text.toString() == format(accounts.getBalance("demo")) }
        assertEquals(activity.getString(R.string.accounts_demo), toolbar.findViewById<TextView>(R.id.labelText)!!.text.toString())

        val user = backend.state.users.values.single { it.email == "toolbar@example.com" }
        // The backend's demo balance is moved away from the reset amount, so a reset shows up as a
        // change.
        user.balances["demo"] = 5_000L
        toolbar.performClick()
        // The elvis binds before the comparison, so a missing sheet, list or adapter counts as
        // zero rows until at least two accounts are listed.
        idleUntil { activity.sheetView<RecyclerView>(R.id.accounts_recycler)?.adapter?.itemCount ?: 0 >= 2 }
        val list = activity.sheetView<RecyclerView>(R.id.accounts_recycler)!!
        // The list is measured and laid out by hand at 1000 by 2000 pixels so that its rows get
        // view holders; without this, findViewHolderForAdapterPosition finds none.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        val adapter = list.adapter as androidx.recyclerview.widget.ListAdapter<*, *>
        // If no demo account is listed, the index is -1, no holder is found and the !! below fails
        // the test.
        val demo = adapter.currentList.indexOfFirst { (it as AccountVO).type == "demo" }
        list.findViewHolderForAdapterPosition(demo)!!.itemView.findViewById<View>(R.id.accountAction)!!.performClick()

        // The account manager must hold the reset balance before the toolbar is checked.
        idleUntil { accounts.getBalance("demo") == 1_000_000L }
        // The toolbar's balance runs up to the new one over a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        idleUntil { balance.text.toString() == format(1_000_000L) }
        assertEquals(format(1_000_000L), balance.text.toString())
    }
}

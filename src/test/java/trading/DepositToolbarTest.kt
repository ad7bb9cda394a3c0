/*
 * Three tests of the toolbar's payment button. The first opens the trading screen with no backend
 * set up and checks the button's label and that a click starts the cashier from "toolbar". The
 * second puts tournament 7 in the repository and switches to it; rebuyButton then replaces
 * paymentButton and stays disabled. Switching to demo on the same activity brings deposit back.
 * The third runs on a BackendStandIn: sign-up, a real balance of 5,000, leaving tournament 2, then
 * a rebuy whose fee the backend takes from the real balance.
 */
package trading

import content.tradingScreen
import android.os.Looper
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.cashier.CashierOpeningArguments
import app.mtls.Target
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.cashier.CashierActivity
import data.BackendClient
import events.idleUntil
import events.withMainLooper
import net.ellazo.client.await
import quadenex.AppComponent
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The trading toolbar's deposit button: it opens the web cashier from the toolbar; on a tournament
 * account it is the rebuy button, enabled only while the tournament offers a rebuy, and opens the
 * tournament's rebuy screen that buys back in with the backend.
 */
@RunWith(RobolectricTestRunner::class)
class DepositToolbarTest {

    /**
     * Covers the deprecated getSerializableExtra(String) used below.
     */
    @Suppress("DEPRECATION")
    @Test
    fun depositOpensTheCashier() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val activity = tradingScreen().setup().get()
        // The !! fails at once if the toolbar has no payment button.
        val deposit = activity.findViewById<TextView>(R.id.paymentButton)!!
        assertEquals(app.getString(R.string.add_funds_short), deposit.text)

        deposit.performClick()
        val started = mutableListOf<android.content.Intent>()
        // Started intents are drained until a CashierActivity intent shows up among them.
        idleUntil {
            generateSequence { shadowOf(app).nextStartedActivity }.forEach(started::add)
            started.any { it.component?.className == CashierActivity::class.java.name }
        }
        val cashier = started.first { it.component?.className == CashierActivity::class.java.name }
        assertEquals("toolbar", (cashier.getSerializableExtra("arguments") as CashierOpeningArguments).openFrom)
    }

    @Test
    fun tournamentAccountGetsTheRebuyButtonOnlyEnabledWhenTheTournamentOffersIt() {
        val accounts = AccountGraph.get()
        // Tournament 7 is in the repository before the switch, so the account switch below names a
        // tournament the app holds.
        accounts.tournamentListRepository.setTournaments(listOf(
            Tournament(7, "Weekly", "regular", Date(), Date(), 10, 1, true,
                100_000, emptyMap(), emptyMap(), false, 0, emptyMap(), emptyList(), null),
        ))
        accounts.accountManager.switchAccount("tournament", 7)
        val activity = tradingScreen().setup().get()
        // Runs the UI updates posted by the account switch before the buttons are read.
        shadowOf(Looper.getMainLooper()).idle()
        val deposit = activity.findViewById<TextView>(R.id.paymentButton)!!
        val rebuy = activity.findViewById<TextView>(R.id.rebuyButton)!!
        assertTrue(rebuy.isVisible)
        assertFalse(deposit.isVisible)
        assertFalse(rebuy.isEnabled)

        // The same activity is kept, so the buttons must follow the account change without a new
        // setup.
        accounts.accountManager.switchAccount("demo")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(deposit.isVisible)
        assertTrue(deposit.isEnabled)
    }

    @Test
    fun tournamentRebuyOpensTheRebuyScreenThatBuysBackInWithTheBackend() {
        val backend = BackendStandIn().start()
        try {
            val app = AppComponent.getInstance()
            app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
            app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
            // A lambda, because the user entry exists only after the sign-up below; getValue
            // throws if it is missing.
            val user = { backend.state.users.getValue("rebuy@example.com") }
            withMainLooper {
                app.configLoader.fetchApiConfig()
                BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "rebuy@example.com")
                // Sets the backend's own record directly, after sign-up has created it.
                user().balances["real"] = 5_000L
                app.tradingApiServices.tradingApi.leaveTournament(2).await()
            }
            val accounts = AccountGraph.get()
            accounts.accountManager.load()
            // The test expects leaving tournament 2 to move the real balance from 5,000 to 4,000,
            // as the app's loaded accounts report it.
            idleUntil { accounts.accountManager.getBalance("real") == 4_000L }
            accounts.accountManager.switchAccount("tournament", 2)
            val activity = tradingScreen().setup().get()
            // The rebuy button turns on only once the tournament offers a rebuy, so the click
            // waits for that.
            idleUntil { activity.findViewById<TextView>(R.id.rebuyButton)!!.isEnabled }

            activity.findViewById<TextView>(R.id.rebuyButton)!!.performClick()
            // The fee view appearing marks the rebuy screen as shown.
            idleUntil { activity.findViewById<TextView>(R.id.tournament_rebuy_fee) != null }
            assertEquals("Rebuy fee: 10.00", activity.findViewById<TextView>(R.id.tournament_rebuy_fee)!!.text.toString())
            activity.findViewById<TextView>(R.id.tournament_rebuy_button)!!.performClick()
            // The buy-back is checked on the backend's record: a 10.00 fee takes real from 4,000
            // to 3,000.
            idleUntil { user().balances["real"] == 3_000L }
            assertEquals(3_000L, user().balances["real"])
        } finally {
            // Shuts the backend even if an assertion fails, so its server does not outlive the
            // test.
            backend.shutdown()
        }
    }
}

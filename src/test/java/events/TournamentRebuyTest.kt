package events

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
import com.lorremex.trading.modules.cashier.CashierActivity
import com.lorremex.trading.modules.trading.TradingActivity
import data.BackendClient
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * The tournament's rebuy screen, opened by the trading toolbar's rebuy button on the tournament's
 * account: short of the fee, the rebuy is off and the deposit banner opens the cashier; a rebuy that
 * the backend refuses shows its message. On a free tournament the button opens the screen with no fee.
 * The toolbar's tournament is the one that its TournamentLeaderboardTracker loads for the account picked.
 */
@RunWith(RobolectricTestRunner::class)
class TournamentRebuyTest {
    private lateinit var backend: BackendStandIn
    private val email = "rebuy.screen@example.com"
    private val user get() = backend.state.users.getValue(email)

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    /** A player of the "Monthly cup" (fee 10.00; the free "Weekly sprint" is 1) with [realBalance] left, on its account, with its rebuy screen open. */
    private fun openRebuyScreen(realBalance: Long, tournamentId: Long = 2): TradingActivity {
        val activity = openTrading(realBalance, tournamentId)
        activity.findViewById<TextView>(R.id.rebuyButton)!!.performClick()
        idleUntil { activity.findViewById<TextView>(R.id.tournament_rebuy_fee) != null }
        return activity
    }

    /** The trading screen on the account of tournament [tournamentId], once its toolbar offers the rebuy. */
    private fun openTrading(realBalance: Long, tournamentId: Long, vararg others: Long): TradingActivity {
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, email)
            // The balance is 5_000 during the leaveTournament calls, above the 1_000 that
            // tournament 2's 10.00 fee comes to. Only afterwards is it set to realBalance, so a
            // test can start below the fee.
            user.balances["real"] = 5_000L
            app.tradingApiServices.tradingApi.leaveTournament(tournamentId).await()
            others.forEach { app.tradingApiServices.tradingApi.leaveTournament(it).await() }
            user.balances["real"] = realBalance
        }
        val accounts = AccountGraph.get()
        accounts.accountManager.load()
        // The account manager loads asynchronously; waiting for realBalance shows it has the final
        // value rather than the 5_000.
        idleUntil { accounts.accountManager.getBalance("real") == realBalance }
        // The tournament account is chosen before the activity is built, so the toolbar opens on
        // it.
        accounts.accountManager.switchAccount("tournament", tournamentId)
        val activity = tradingScreen().setup().get()
        // The rebuy button turning enabled is the sign that the toolbar has its tournament.
        idleUntil { activity.findViewById<TextView>(R.id.rebuyButton)!!.isEnabled }
        return activity
    }

    @Test
    fun switchingToAnotherTournamentsAccountLoadsThatTournamentForTheRebuy() {
        // Signs up for tournaments 1 and 2 and opens on tournament 1's account.
        val activity = openTrading(realBalance = 4_000L, tournamentId = 1, 2)
        AccountGraph.get().accountManager.switchAccount("tournament", 2)
        // Waits for the selected tournament to follow the switch; a click before that could open
        // tournament 1's screen with its 0.00 fee.
        idleUntil { AccountGraph.get().selectedTournamentRepository.selectedTournament?.id == 2L }
        activity.findViewById<TextView>(R.id.rebuyButton)!!.performClick()
        idleUntil { activity.findViewById<TextView>(R.id.tournament_rebuy_fee) != null }
        assertEquals("Rebuy fee: 10.00", activity.findViewById<TextView>(R.id.tournament_rebuy_fee)!!.text.toString())
    }

    @Test
    fun shortOfTheFeeTheDepositBannerOpensTheCashier() {
        // 500 is below the 10.00 fee (1_000), so the rebuy button is off and the deposit banner
        // shows.
        val activity = openRebuyScreen(realBalance = 500L)
        assertEquals("Rebuy fee: 10.00", activity.findViewById<TextView>(R.id.tournament_rebuy_fee)!!.text.toString())
        assertFalse(activity.findViewById<TextView>(R.id.tournament_rebuy_button)!!.isEnabled)
        val banner = activity.findViewById<TextView>(R.id.tournament_rebuy_deposit)!!
        assertTrue(banner.isVisible)

        banner.performClick()
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val started = mutableListOf<android.content.Intent>()
        idleUntil {
            // Every started intent is drained into started until nextStartedActivity returns null,
            // since other activities may start before the cashier. The wait ends once any of them
            // targets CashierActivity.
            generateSequence { shadowOf(app).nextStartedActivity }.forEach(started::add)
            started.any { it.component?.className == CashierActivity::class.java.name }
        }
        val cashier = started.first { it.component?.className == CashierActivity::class.java.name }
        @Suppress("DEPRECATION")
        assertEquals("rebuy_banner", (cashier.getSerializableExtra("arguments") as CashierOpeningArguments).openFrom)
    }

    @Test
    fun aRebuyThatTheBackendRefusesShowsItsMessage() {
        // 4_000 covers the 1_000 fee, so the screen offers the rebuy and hides the banner.
        val activity = openRebuyScreen(realBalance = 4_000L)
        assertTrue(activity.findViewById<TextView>(R.id.tournament_rebuy_button)!!.isEnabled)
        assertFalse(activity.findViewById<TextView>(R.id.tournament_rebuy_deposit)!!.isVisible)
        // The real balance went elsewhere since the app last loaded it.
        user.balances["real"] = 500L

        activity.findViewById<TextView>(R.id.tournament_rebuy_button)!!.performClick()
        val error = { activity.findViewById<TextView>(R.id.tournament_rebuy_error)!! }
        idleUntil { error().isVisible }
        assertEquals("Not enough money to pay the rebuy fee", error().text.toString())
        assertEquals(500L, user.balances["real"])
    }

    @Test
    fun onAFreeTournamentTheRebuyButtonOpensTheScreenWithNoFee() {
        // Tournament 1 has no fee, so even a balance of 100 leaves the rebuy on.
        val activity = openRebuyScreen(realBalance = 100L, tournamentId = 1)
        assertEquals("Rebuy fee: 0.00", activity.findViewById<TextView>(R.id.tournament_rebuy_fee)!!.text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.tournament_rebuy_button)!!.isEnabled)
    }
}

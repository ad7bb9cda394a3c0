package events

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.cashier.CashierOpeningArguments
import app.mtls.Target
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.cashier.CashierActivity
import com.lorremex.trading.modules.tournaments.TournamentRegistrationScreen
import data.BackendClient
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * A tournament's registration sheet opens through its screen with its presenter from the events
 * graph: a free tournament registers the user with the backend stand-in; a fee above the real
 * balance opens the money graph's cashier for that fee and registers nobody.
 */
@RunWith(RobolectricTestRunner::class)
class TournamentRegistrationTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    private fun openRegistration(tournamentId: Long, email: String): FragmentActivity {
        val app = AppComponent.getInstance()
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        // The block's value, the fetched tournament data, becomes tournament.
        val tournament = withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, email)
            app.tradingApiServices.tradingApi.getTournament(tournamentId).await().data
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = TournamentRegistrationScreen(tournament)
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, screen.createFragment(), screen.tag).commitNow()
        return activity
    }

    private fun participants(tournamentId: Long) = withMainLooper {
        AppComponent.getInstance().tradingApiServices.tradingApi.getTournamentParticipants(tournamentId).await().data.size
    }

    @Test
    fun freeTournamentRegistersTheUser() {
        val activity = openRegistration(1, "free@example.com")
        assertEquals("Free entry", activity.findViewById<TextView>(R.id.tournament_registration_header)!!.text.toString())

        activity.findViewById<Button>(R.id.tournament_registration_button)!!.performClick()
        idleUntil { participants(1) == 1 }

        assertEquals(1, participants(1))
    }

    @Suppress("DEPRECATION")
    @Test
    fun feeAboveTheRealBalanceOpensTheCashierForTheFee() {
        val activity = openRegistration(2, "short@example.com")
        val button = activity.findViewById<Button>(R.id.tournament_registration_button)!!
        // When the fee is above the balance, the button offers a deposit instead of registering.
        assertEquals("Deposit", button.text.toString())

        button.performClick()
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        var started: android.content.Intent? = null
        // nextStartedActivity hands out each started intent once, so also keeps the first non-null
        // one for the assertions.
        idleUntil { shadowOf(app).nextStartedActivity?.also { started = it } != null }

        assertEquals(CashierActivity::class.java.name, started!!.component?.className)
        // amount 1_000 is tournament 2's 10.00 fee, and the arguments mark a payment action for a
        // tournament.
        assertEquals(
            CashierOpeningArguments("payment_action", "tournament", amount = 1_000, paymentProviderInfo = null),
            started!!.getSerializableExtra("arguments"),
        )
        // Opening the cashier registers no one, so tournament 2 still has zero participants.
        assertEquals(0, participants(2))
    }
}

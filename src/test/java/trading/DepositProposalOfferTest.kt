/*
 * Each test applies a remote config that turns on one deposit offer. It then signs up a user,
 * loads the start data, marks the session as signed in or not, and opens the trading screen. The
 * order in the helper matters: the config and the sign-in mark must be in place before setup,
 * because the offer is chosen as the screen resumes. The welcome test only compares the sheet's
 * amount text with a resource string. The low-balance test also clicks deposit and checks the
 * cashier intent and that the sheet has closed.
 */
package trading

import content.tradingScreen
import ui.sheetFragment
import ui.sheetView
import android.content.Intent
import app.cashier.CashierOpeningArguments
import com.lorremex.trading.modules.cashier.CashierActivity
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.mtls.Target
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.trading.TradingActivity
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
import quadenex.AppComponent

/**
 * The trading screen offers a deposit when it resumes with payments open: the welcome offer in the
 * session that a sign-in began, else the low-balance offer to a real account below the smallest trade,
 * whose deposit button opens the cashier from the offer's source and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class DepositProposalOfferTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    private fun openTradingScreen(config: Map<String, String>, signedIn: Boolean): TradingActivity {
        val app = AppComponent.getInstance()
        // Applied first, so the start steps and the screen built below see the offer flag.
        app.remoteConfig.applyConfig(config)
        // Both services point at paths of the BackendStandIn: the api/ path for the socket and the
        // static/ path for static data.
        app.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        app.tradingApiServices.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        // The start steps in order: API config, sign-up (which stores the token), the first
        // restrictions value, then the user status.
        withMainLooper {
            app.configLoader.fetchApiConfig()
            BackendClient.signUp(app.tradingApiServices, app.authTokenStore, "offer@example.com")
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
        }
        // The screen does not open until a user status is cached.
        idleUntil { app.statusStore.getUserStatus() != null }
        // This marks the session as one that a sign-in began, which picks the welcome offer;
        // without it the low-balance rule applies.
        if (signedIn) AccountGraph.get().userSessionUseCase.markSignedIn()
        val activity = tradingScreen().setup().get()
        // The sheet's amount text appearing is the sign that an offer is showing; both tests read
        // it.
        idleUntil { activity.sheetView<TextView>(R.id.amountText) != null }
        return activity
    }

    /**
     * The !! throws if the offer sheet is no longer shown.
     */
    private fun TradingActivity.shown() = sheetView<TextView>(R.id.amountText)!!.text.toString()

    @Test
    fun signedInSessionGetsTheWelcomeOffer() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        val activity = openTradingScreen(mapOf("sign_up_deposit_offer_enabled" to "true"), signedIn = true)
        assertEquals(context.getString(R.string.deposit_proposal_welcome_amount), activity.shown())
    }

    @Test
    fun realBalanceBelowTheSmallestTradeGetsTheLowBalanceOffer() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        val activity = openTradingScreen(mapOf("low_balance_deposit_proposal_enabled" to "true"), signedIn = false)
        assertEquals(context.getString(R.string.deposit_proposal_low_balance_amount), activity.shown())

        // Its deposit button opens the cashier from the proposal's source and closes the sheet.
        activity.sheetView<TextView>(R.id.depositButton)!!.performClick()
        val started = mutableListOf<Intent>()
        idleUntil {
            // The queue of started intents is drained on each poll, and the check ends only once
            // the cashier has started and the "deposit_proposal_fragment" sheet has been removed.
            generateSequence { shadowOf(context).nextStartedActivity }.forEach(started::add)
            started.any { it.component?.className == CashierActivity::class.java.name } && activity.sheetFragment("deposit_proposal_fragment") == null
        }
        val cashier = started.first { it.component?.className == CashierActivity::class.java.name }
        @Suppress("DEPRECATION")
        assertEquals("deposit_proposal_low_balance", (cashier.getSerializableExtra("arguments") as CashierOpeningArguments).openFrom)
        assertNull(activity.sheetFragment("deposit_proposal_fragment"))
    }
}

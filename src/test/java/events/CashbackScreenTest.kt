/*
 * Robolectric tests that run the cashback screen against a fresh BackendStandIn. A user is signed
 * in with a settled deposit and a lost real-account deal dated yesterday, then the trading screen
 * opens and the cashback popup is shown and tapped. The Compose screen is read and clicked through
 * its semantics tree with helpers borrowed from LotteryTicketsTest. The first test takes the
 * cashback and expects the real balance to rise by 500. The second moves the backend's clock a day
 * ahead before taking it and expects the generic error snackbar. Both end by waiting for
 * cashbackScreenLoaded.
 */
package events

import content.tradingScreen
import androidx.compose.ui.semantics.SemanticsActions
import trading.withPlatformCurrency
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.brironia.paymentmethod.PaymentsLoader
import cashback.CashbackPopupVO
import app.common2.CashbackPopupData
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.di.TradingGraph
import app.ui.di.UiGraph
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Status
import com.lorremex.trading.modules.cashback.main.CashbackFragment
import content.signInOnBackend
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * The cashback popup's tap opens the cashback screen with its view model from the events graph: a gold user who lost on
 * a real-account deal yesterday sees today's cashback, and taking it credits the real balance and moves it to the history.
 */
@RunWith(RobolectricTestRunner::class)
class CashbackScreenTest {
    /**
     * Left unassigned until setUp because the second test swaps in a backend with a shifted clock.
     * tearDown shuts down whichever backend is current.
     */
    private lateinit var backend: BackendStandIn
    /**
     * Used only for its semantics helpers texts, root and withChildren.
     */
    private val screens = LotteryTicketsTest()

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun popupOpensTheCashbackAndItsCashbackGoesToTheRealBalance() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val user = userWithYesterdaysLoss("cashback@example.com")
        // Selects an active EUR/USD binary asset, tradable on demo and real at 80 payout, for the
        // trading screen to open on.
        TradingGraph.get(app).assetSelectionManager.onChangeAsset(
            BinAsset(
                id = 1, name = "EUR/USD", ric = "EURUSD", isActive = true, type = 1, icon = Asset.Icon(null),
                schedule = emptyMap(), accountTypeSet = setOf("demo", "real"), status = Status("standard", 0),
                enabledTradingTypes = setOf("bin"), paymentRateBlitz = 70, personalPaymentRate = null,
                paymentRatesTurbo = mapOf("demo" to 80, "real" to 80), paymentRatesStandard = mapOf("demo" to 80, "real" to 80),
            )
        )
        withPlatformCurrency()
        val activity = tradingScreen().setup().get()
        openCashbackFromItsPopup(activity)

        fun texts() = screens.texts(activity, CashbackFragment::class.java)
        // The button label shows that the cashback has loaded, and only then is the percentage
        // read.
        idleUntil { "Get cashback" in texts() }
        assertTrue(texts().toString(), "Your daily cashback: 5%" in texts())
        val balance = user.balances.getValue("real")
        // Finds the node tagged MainActionButton among the root and its descendants and invokes
        // its OnClick semantics action directly.
        screens.withChildren(screens.root(activity, CashbackFragment::class.java))
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "MainActionButton" }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // Waits for both the balance change and the button's removal, since either may come first.
        idleUntil { user.balances.getValue("real") != balance && "Get cashback" !in texts() }
        // The increase of 500 is 5% of the lost deal's 10_000.
        assertEquals(balance + 500, user.balances.getValue("real"))
        assertTrue(texts().toString(), "Get cashback" !in texts())
        // No reload's loader is left running into the next test.
        idleUntil { cashbackScreenLoaded(activity) }
        assertTrue(cashbackScreenLoaded(activity))
    }

    @Test
    fun aCashbackThatExpiredWhileTheScreenWasOpenShowsTheError() {
        // The cashback day ends while the screen is open, so the backend no longer gives yesterday's cashback.
        val shift = AtomicLong()
        // Replaces the backend started in setUp with one whose clock reads current time plus
        // shift.
        backend.shutdown()
        backend = BackendStandIn { System.currentTimeMillis() + shift.get() }.start()
        userWithYesterdaysLoss("expired@example.com")
        withPlatformCurrency()
        val activity = tradingScreen().setup().get()
        openCashbackFromItsPopup(activity)
        idleUntil { "Get cashback" in screens.texts(activity, CashbackFragment::class.java) }

        // Set only after the button is shown, so the load still sees the cashback and only the
        // take request runs a day later.
        shift.set(TimeUnit.DAYS.toMillis(1))
        screens.withChildren(screens.root(activity, CashbackFragment::class.java))
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "MainActionButton" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The failed take surfaces as snackbar text in the activity.
        idleUntil { activity.findViewById<TextView>(R.id.snackbar_text) != null }
        assertEquals(
            activity.getString(R.string.err_something_went_wrong),
            activity.findViewById<TextView>(R.id.snackbar_text)?.text?.toString(),
        )
        idleUntil { cashbackScreenLoaded(activity) }
    }

    /** Signs [email] in with a settled deposit and a deal lost yesterday, which earns a cashback. */
    private fun userWithYesterdaysLoss(email: String): BackendStandIn.User {
        val services = signInOnBackend(backend, email)
        // Requests a 500 deposit through UPI for IN on the main looper and keeps its guid.
        val deposit = withMainLooper {
            PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 500, "handler" to "upi", "country_iso" to "IN")).guid
        }
        // The backend marks that deposit successful.
        backend.settleDeposit(deposit, "success")
        val user = backend.state.users.getValue(email)
        val yesterday = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))
        // The deal has id lost-1 and amount 10_000 on the real account, is a call opened and
        // closed yesterday, and has its status set to lost after it is built.
        user.deals += BackendStandIn.Deal("lost-1", "1", user, "bo", "EURUSD", "EUR/USD", 10_000, "real", "call", null, 1.0, yesterday, yesterday, 80)
            .apply { status = "lost" }
        // Loads the user's status through the app's status store after the deposit and deal exist,
        // before any screen opens.
        withMainLooper { AppComponent.getInstance().statusStore.ensureStatusLoaded() }
        return user
    }

    private fun openCashbackFromItsPopup(activity: Activity) {
        val popups = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        UiGraph.get(activity).popupManager.showPopup(CashbackPopupData(CashbackPopupVO("cashback_popup", "Your cashback is ready")))
        // The popup's row appears in the RecyclerView asynchronously, so the test waits for
        // exactly one child before clicking it.
        idleUntil { popups.childCount == 1 }
        popups.getChildAt(0).performClick()
    }
}

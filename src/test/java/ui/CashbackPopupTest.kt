/*
 * Takes a user who has signed up and verified their e-mail through daily cashback switched on in
 * remote config and a settled 500 deposit. It then reloads the status, preloads the cashback
 * percents and gives the trading screen a current asset, all before the screen is built. The popup
 * manager must then hold one cashback popup. Tapping it opens the cashback screen and empties the
 * manager, and a second trading screen shows no rows.
 */
package ui

import content.tradingScreen
import app.account.di.AccountGraph
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common2.NotificationType
import app.events.di.EventsGraph
import app.money.di.MoneyGraph
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.di.TradingGraph
import app.ui.di.UiGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Status
import com.lorremex.trading.modules.cashback.main.CashbackFragment
import events.cashbackScreenLoaded
import events.composeOnThisTestsChoreographer
import kotlinx.coroutines.flow.first
import money.CashierTestApp
import money.onMainLooper
import money.runLooperUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The cashback popup: with daily cashback on, a gold user's trading screen offers the cashback
 * percent of their status once; a tap opens the cashback screen.
 */
@RunWith(RobolectricTestRunner::class)
class CashbackPopupTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aGoldUserIsOfferedTheCashbackOfTheirStatusOnce() {
        val test = CashierTestApp(backend)
        test.signUp("cashback.popup@example.com")
        // A user who has confirmed their e-mail: no e-mail confirmation popup comes before this one.
        backend.state.users.getValue("cashback.popup@example.com").emailVerified = true
        onMainLooper { AccountGraph.get().statusUseCase.loadProfiles() }
        test.fetchRemoteConfig(mapOf("daily_cashback_enabled" to "true"))
        // Assigned inside the main-looper block, because that is where load returns the payment's
        // guid.
        var guid = ""
        onMainLooper { guid = MoneyGraph.get().paymentsLoader.load(emptyMap(), mapOf("amount" to 500, "handler" to "visa", "country_iso" to "US")).guid }
        assertTrue(backend.settleDeposit(guid, "success"))
        // Loaded after the settled deposit, so the status store holds the status that the deposit
        // gives.
        onMainLooper { test.graph.statusStore.ensureStatusLoaded() }
        onMainLooper { test.graph.startGraph.featureRestrictionsObserver.observeRestrictions().first() }
        // The statuses' percents load as the app comes to the foreground.
        EventsGraph.get().cashbackPreloader.onStart()
        // A BIN asset with demo and real payment rates, selected so the trading screen has an
        // asset when it opens.
        TradingGraph.get(test.app).assetSelectionManager.onChangeAsset(
            BinAsset(
                id = 1, name = "EUR/USD", ric = "EURUSD", isActive = true, type = 1, icon = Asset.Icon(null),
                schedule = emptyMap(), accountTypeSet = setOf("demo", "real"), status = Status("standard", 0),
                enabledTradingTypes = setOf("bin"), paymentRateBlitz = 70, personalPaymentRate = null,
                paymentRatesTurbo = mapOf("demo" to 80, "real" to 80), paymentRatesStandard = mapOf("demo" to 80, "real" to 80),
            )
        )
        val activity = tradingScreen().setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Waits until the popups list shows exactly one row: the cashback offer on its own.
        runLooperUntil { list.childCount == 1 }
        val popups = UiGraph.get(activity).popupManager
        assertEquals(NotificationType.CASHBACK, popups.getPopup(0)!!.popupType)
        // The label is the popup string filled in with the status's percent, 5% here.
        assertEquals(activity.getString(R.string.cashback_popup_label, "5%"),
            list.getChildAt(0).findViewById<TextView>(R.id.popupText)!!.text.toString())

        list.getChildAt(0).performClick()
        // The tap navigates asynchronously, so the loop runs until a CashbackFragment is among the
        // activity's fragments.
        runLooperUntil { activity.supportFragmentManager.fragments.any { it is CashbackFragment } }
        // The tap also removes the popup from the manager.
        assertEquals(0, popups.getPopupCount())
        runLooperUntil { cashbackScreenLoaded(activity) }

        // A second trading screen does not offer it again.
        val again = tradingScreen().setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The offer is made only once: after idling, the new screen's list has no rows.
        assertEquals(0, again.findViewById<RecyclerView>(R.id.recyclerView)!!.childCount)
    }
}

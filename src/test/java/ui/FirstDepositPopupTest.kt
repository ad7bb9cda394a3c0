package ui

import content.tradingScreen
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.di.AccountGraph
import app.common2.NotificationType
import app.money.di.MoneyGraph
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.di.TradingGraph
import app.ui.di.UiGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Status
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
 * The first deposit's popup: while the trading screen is open, a deposit that the user channel
 * reports reloads the profile, and its deposits gone from none to some put the popup on the screen's stack (beside the
 * deposit's payment popup); a tap closes it. Later deposits show none.
 */
@RunWith(RobolectricTestRunner::class)
class FirstDepositPopupTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        // The user channel that reports the deposit is a wss socket.
        backend = BackendStandIn().start(tls = true)
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun theFirstSettledDepositShowsThePopupOnTheTradingScreen() {
        val email = "first.deposit@example.com"
        val test = CashierTestApp(backend)
        test.signUp(email)
        // A user who has confirmed their e-mail: no e-mail confirmation popup comes before this one.
        backend.state.users.getValue(email).emailVerified = true
        onMainLooper { AccountGraph.get().statusUseCase.loadProfiles() }
        onMainLooper { test.graph.startGraph.featureRestrictionsObserver.observeRestrictions().first() }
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
        test.graph.webSockets.connect()
        runLooperUntil { "account" in backend.joinedTopics(email) }
        var guid = ""
        onMainLooper { guid = MoneyGraph.get().paymentsLoader.load(emptyMap(), mapOf("amount" to 50, "handler" to "visa", "country_iso" to "US")).guid }
        assertTrue(backend.settleDeposit(guid, "success"))

        // The deposit's own payment popup stands beside it.
        val popups = UiGraph.get(activity).popupManager
        fun types() = (0 until popups.getPopupCount()).map { popups.getPopup(it)!!.popupType }
        runLooperUntil { NotificationType.INFO in types() && list.childCount == popups.getPopupCount() }
        assertEquals(listOf(NotificationType.INFO), types() - setOf(NotificationType.PAYMENT))
        val info = list.findViewHolderForAdapterPosition(types().indexOf(NotificationType.INFO))!!.itemView
        assertEquals(activity.getString(BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4.resId2131165730),
            info.findViewById<TextView>(R.id.text)!!.text.toString())

        info.performClick()
        runLooperUntil { NotificationType.INFO !in types() }

        // A later deposit is not the first: no popup.
        onMainLooper { guid = MoneyGraph.get().paymentsLoader.load(emptyMap(), mapOf("amount" to 50, "handler" to "visa", "country_iso" to "US")).guid }
        assertTrue(backend.settleDeposit(guid, "success"))
        runLooperUntil { AccountGraph.get().statusUseCase.currentMonolithProfileOrNull?.depositsSum == 10_000L }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<NotificationType>(), types() - setOf(NotificationType.PAYMENT))
    }
}

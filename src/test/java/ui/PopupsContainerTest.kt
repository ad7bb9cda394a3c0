/*
 * Sets a binary asset as current and applies the platform currency before opening the trading
 * screen. It then pushes a payment popup straight onto the app-wide popup manager and watches the
 * container list. A tap on the row must open a payment status fragment somewhere in the fragment
 * tree and empty both the list and the stack.
 */
package ui

import content.tradingScreen
import androidx.fragment.app.Fragment
import trading.withPlatformCurrency
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.common2.PaymentPopupData
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.di.TradingGraph
import app.ui.di.UiGraph
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Status
import com.lorremex.trading.modules.payment.status.PaymentStatusFragment
import content.awaitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The trading screen's popups container: a popup pushed to the app's popup stack shows there, and
 * a tap on it opens its screen (a payment's status, over the tabs) and takes it off the stack.
 */
@RunWith(RobolectricTestRunner::class)
class PopupsContainerTest {

    @Test
    fun aPushedPopupShowsOnTheTradingScreenAndItsTapOpensItsScreen() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // The asset is chosen before the screen opens, so the screen starts with it.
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
        // The first view with this id in the screen is taken as the popups list.
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The manager comes from the application's graph, and the screen's list shows that same
        // stack.
        val popups = UiGraph.get(app).popupManager

        popups.showPopup(PaymentPopupData("success", "$10"))
        // Waits for the row; the assertion after it states the count once the wait ends.
        awaitUntil { list.childCount == 1 }
        assertEquals(1, list.childCount)

        list.getChildAt(0).performClick()
        // Depth-first walk over each fragment and its children.
        fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }
        fun statusShown() = activity.supportFragmentManager.fragments.flatMap { it.all() }.any { it is PaymentStatusFragment }
        // Waits on both conditions together, since the screen may open before the row goes.
        awaitUntil { statusShown() && list.childCount == 0 }
        assertTrue(statusShown())
        // The tap removes the popup from the stack as well as its row.
        assertEquals(0, popups.getPopupCount())
        assertEquals(0, list.childCount)
    }
}

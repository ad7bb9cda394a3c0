package trading

import content.tradingScreen
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.account.di.AccountGraph
import app.cashier.CashierOpeningArguments
import app.prinora.DependencyAccessors
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.cashier.CashierActivity
import com.lorremex.trading.modules.trading.NotEnoughMoneyFragment
import com.lorremex.trading.modules.trading.NotEnoughMoneyScreen
import content.awaitUntil
import content.openTradingOnBackend
import norbeTro.PrinoRaViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.google.android.material.transition.MaterialSharedAxis
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * The real account's "not enough money" screen: the trade panel's "up" opens it while the real
 * balance is short, and its deposit button opens the cashier from "nofunds"; a balance that covers
 * the amount closes it.
 */
@RunWith(RobolectricTestRunner::class)
class NotEnoughMoneyTest {

    @Suppress("DEPRECATION")
    @Test
    fun aShortBalanceOffersTheCashier() {
        val backend = BackendStandIn().start()
        try {
            val activity = openTradingOnBackend(backend, "short@example.com")
            AccountGraph.get().accountManager.switchAccount("real")
            val panel = TradingGraph.get(activity).viewModelConfig.viewModelFactory.create(PrinoRaViewModel::class.java)
            awaitUntil { panel.container.stateFlow.value.tradingState.accountType == "real" }

            // The trade panel's "up" on the empty real account opens the screen instead of a deal.
            panel.onIntent(DependencyAccessors.UpButtonClick)
            awaitUntil { activity.supportFragmentManager.findFragmentByTag("not_enough_money_fragment")?.view != null }
            // It opens over the trading screen on the Z axis.
            val holder = activity.supportFragmentManager.findFragmentByTag("not_enough_money_fragment")!!
            assertTrue(holder.childFragmentManager.fragments.single { it is NotEnoughMoneyFragment }.enterTransition is MaterialSharedAxis)

            activity.findViewById<TextView>(R.id.depositButtonId)!!.performClick()
            val started = mutableListOf<Intent>()
            awaitUntil {
                generateSequence { shadowOf(activity.application).nextStartedActivity }.forEach(started::add)
                started.any { it.component?.className == CashierActivity::class.java.name }
            }
            val cashier = started.first { it.component?.className == CashierActivity::class.java.name }
            assertEquals("nofunds", (cashier.getSerializableExtra("arguments") as CashierOpeningArguments).openFrom)
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aCoveredAmountClosesTheScreen() {
        val activity = tradingScreen().setup().get()
        AppComponent.getInstance().navigationRouter.openScreen(NotEnoughMoneyScreen(0))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("not_enough_money_fragment"))
    }
}

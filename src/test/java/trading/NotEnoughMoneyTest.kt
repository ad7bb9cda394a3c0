package trading

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.cashier.CashierOpeningArguments
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.cashier.CashierActivity
import com.lorremex.trading.modules.trading.NotEnoughMoneyScreen
import com.lorremex.trading.modules.trading.TradingActivity
import events.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * The real account's "not enough money" screen: while the balance is short it stays and its
 * deposit button opens the cashier from "nofunds"; a balance that covers the amount closes it.
 */
@RunWith(RobolectricTestRunner::class)
class NotEnoughMoneyTest {

    @Suppress("DEPRECATION")
    @Test
    fun aShortBalanceOffersTheCashier() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
        AppComponent.getInstance().navigationRouter.openScreen(NotEnoughMoneyScreen(5_000))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("not_enough_money_fragment"))

        activity.findViewById<TextView>(R.id.depositButtonId)!!.performClick()
        val started = mutableListOf<Intent>()
        idleUntil {
            generateSequence { shadowOf(app).nextStartedActivity }.forEach(started::add)
            started.any { it.component?.className == CashierActivity::class.java.name }
        }
        val cashier = started.first { it.component?.className == CashierActivity::class.java.name }
        assertEquals("nofunds", (cashier.getSerializableExtra("arguments") as CashierOpeningArguments).openFrom)
    }

    @Test
    fun aCoveredAmountClosesTheScreen() {
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
        AppComponent.getInstance().navigationRouter.openScreen(NotEnoughMoneyScreen(0))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("not_enough_money_fragment"))
    }
}

package trading

import ui.sheetView
import ui.sheetFragment
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.cashier.CashierOpeningArguments
import app.trading.DepositProposalFragmentTab
import app.trading.di.TradingGraph
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.cashier.CashierActivity
import com.lorremex.trading.modules.trading.TradingActivity
import deposit.DepositProposalArgs
import events.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The deposit proposal sheet over the trading screen shows the amount and leverage offered; its
 * deposit button opens the cashier from the proposal's source and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class DepositProposalTest {

    @Suppress("DEPRECATION")
    @Test
    fun depositOpensTheCashierFromTheProposal() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
        val tab = DepositProposalFragmentTab(DepositProposalArgs("low_balance", "$10", "1:100"))
        TradingGraph.get(app).sheetController.replaceScreen(tab)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("$10", activity.sheetView<TextView>(R.id.amountText)!!.text.toString())

        activity.sheetView<TextView>(R.id.depositButton)!!.performClick()
        val started = mutableListOf<Intent>()
        idleUntil {
            generateSequence { shadowOf(app).nextStartedActivity }.forEach(started::add)
            started.any { it.component?.className == CashierActivity::class.java.name }
        }
        val cashier = started.first { it.component?.className == CashierActivity::class.java.name }
        assertEquals(
            "deposit_proposal_low_balance",
            (cashier.getSerializableExtra("arguments") as CashierOpeningArguments).openFrom,
        )
        idleUntil { activity.sheetFragment(tab.tag) == null }
        assertNull(activity.sheetFragment(tab.tag))
    }
}

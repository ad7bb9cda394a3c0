package trading

import android.os.Looper
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.cashier.CashierOpeningArguments
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Tournament
import com.lorremex.trading.modules.cashier.CashierActivity
import com.lorremex.trading.modules.trading.TradingActivity
import events.idleUntil
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The trading toolbar's deposit button: it opens the web cashier from the toolbar; on a tournament
 * account it is the rebuy button, enabled only while the tournament offers a rebuy.
 */
@RunWith(RobolectricTestRunner::class)
class DepositToolbarTest {

    @Suppress("DEPRECATION")
    @Test
    fun depositOpensTheCashier() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
        val deposit = activity.findViewById<TextView>(R.id.paymentButton)!!
        assertEquals(app.getString(R.string.add_funds_short), deposit.text)

        deposit.performClick()
        val started = mutableListOf<android.content.Intent>()
        idleUntil {
            generateSequence { shadowOf(app).nextStartedActivity }.forEach(started::add)
            started.any { it.component?.className == CashierActivity::class.java.name }
        }
        val cashier = started.first { it.component?.className == CashierActivity::class.java.name }
        assertEquals("toolbar", (cashier.getSerializableExtra("arguments") as CashierOpeningArguments).openFrom)
    }

    @Test
    fun tournamentAccountGetsTheRebuyButtonOnlyEnabledWhenTheTournamentOffersIt() {
        val accounts = AccountGraph.get()
        accounts.tournamentListRepository.setTournaments(listOf(
            Tournament(7, "Weekly", "regular", Date(), Date(), 10, 1, true,
                100_000, emptyMap(), emptyMap(), false, 0, emptyMap(), emptyList(), null),
        ))
        accounts.accountManager.switchAccount("tournament", 7)
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val deposit = activity.findViewById<TextView>(R.id.paymentButton)!!
        val rebuy = activity.findViewById<TextView>(R.id.rebuyButton)!!
        assertTrue(rebuy.isVisible)
        assertFalse(deposit.isVisible)
        assertFalse(rebuy.isEnabled)

        accounts.accountManager.switchAccount("demo")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(deposit.isVisible)
        assertTrue(deposit.isEnabled)
    }
}

/*
 * Checks the two cashier activities through presenter factories that the tests swap in before
 * building each activity. A swapped presenter records the arguments it receives and returns a
 * FragmentScreen, and its tag and label text are both derived from those arguments. This lets the
 * test find the shown fragment by tag and read which arguments built it. The web cashier shows
 * that screen and finishes on back. The native one, started without the arguments extra, finishes
 * without asking its presenter.
 */
package money

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.cashier.CashierOpeningArguments
import com.lorremex.trading.modules.brironia.BriroNiaActivity
import com.lorremex.trading.modules.brironia.BriroNiaPresenter
import com.lorremex.trading.modules.cashier.CashierActivity
import com.lorremex.trading.modules.cashier.CashierActivityPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The cashier activities open the screen that their presenter picks for the opening arguments,
 * and back closes them when the screen has nothing to go back to.
 */
@RunWith(RobolectricTestRunner::class)
class CashierActivityTest {

    /**
     * Its only view is the label argument, so the test can read back which arguments built the
     * screen.
     */
    class LabelFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            TextView(inflater.context).apply { text = requireArguments().getString("label") }
    }

    /**
     * Action payout_action opened from balance gives tag cashier_payout_action and label
     * "payout_action from balance".
     */
    private fun screenFor(args: CashierOpeningArguments) = object : FragmentScreen() {
        override val tag: String get() = "cashier_${args.action}"
        override fun createFragment(): Fragment =
            LabelFragment().apply { arguments = Bundle().apply { putString("label", "${args.action} from ${args.openFrom}") } }
    }

    private fun intent(type: Class<*>, action: String) =
        Intent(ApplicationProvider.getApplicationContext(), type)
            .putExtra("arguments", CashierOpeningArguments(action = action, openFrom = "balance"))

    @Test
    fun webCashierShowsTheScreenForItsArgumentsAndClosesOnBack() {
        val seen = mutableListOf<String>()
        // Set before the activity is built, so the activity's presenter records each action it is
        // asked to show.
        CashierActivity.presenterFactory = { CashierActivityPresenter { args -> seen += args.action; screenFor(args) } }
        val activity = Robolectric.buildActivity(CashierActivity::class.java, intent(CashierActivity::class.java, "payout_action")).setup().get()

        assertEquals(listOf("payout_action"), seen)
        val shown = activity.supportFragmentManager.findFragmentByTag("cashier_payout_action")!!
        assertEquals("payout_action from balance", (shown.requireView() as TextView).text.toString())
        assertFalse(activity.isFinishing)
        // With its single screen there is nothing to go back to, so back is reported as handled
        // and the activity finishes.
        assertTrue(activity.handleOnBackPressed())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun nativeCashierWithoutArgumentsClosesAtOnce() {
        var asked = false
        BriroNiaActivity.presenterFactory = { BriroNiaPresenter { args -> asked = true; screenFor(args) } }
        val bare = Intent(ApplicationProvider.getApplicationContext(), BriroNiaActivity::class.java)
        val activity = Robolectric.buildActivity(BriroNiaActivity::class.java, bare).setup().get()

        // Without the arguments extra the presenter's lambda is never called, and the activity is
        // already finishing after setup.
        assertFalse(asked)
        assertTrue(activity.isFinishing)
    }
}

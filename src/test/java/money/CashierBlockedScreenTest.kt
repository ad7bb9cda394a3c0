package money

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lorremex.trading.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import renleVex.CashierBlockedScreen

/**
 * The cashier's blocked screen opens through its FragmentScreen, gets its presenter from the money
 * graph and shows the blocked notice with the support address.
 */
@RunWith(RobolectricTestRunner::class)
class CashierBlockedScreenTest {

    @Test
    fun blockedCashierShowsTheNoticeWithTheSupportAddress() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val fragment = CashierBlockedScreen().createFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.requireView()
        assertEquals("The cashier is unavailable", view.findViewById<TextView>(R.id.cashierBlockedTitle)!!.text.toString())
        val description = view.findViewById<TextView>(R.id.cashierBlockedDescription)!!.text.toString()
        assertTrue(description, description.contains("support@lorremex.com"))
    }
}

package trading

import content.tradingScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import android.os.Looper
import android.widget.TextView
import app.trading.di.TradingGraph
import com.lorremex.trading.R
import com.lorremex.trading.modules.trading.trial.restriction.TrialRestrictionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.sheetFragment

private class TrialRestrictionScreen : FragmentScreen() {
    override fun createFragment() = TrialRestrictionFragment()
}

/**
 * The trial restriction sheet over the trading screen (no file opens it: the test shows it as the
 * screen's sheet): its sign-up shows the restriction at once, and the sheet closes only once the
 * session has been refreshed.
 */
@RunWith(RobolectricTestRunner::class)
class TrialRestrictionTest {

    @Test
    fun signUpShowsTheRestrictionAndClosesTheSheetAfterTheSessionRefresh() {
        val activity = tradingScreen().setup().get()
        val screen = TrialRestrictionScreen()
        TradingGraph.get(activity).sheetController.replaceScreen(screen)
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.sheetFragment(screen.tag)!!.requireView()
        val label = view.findViewById<TextView>(R.id.textLabel)!!
        assertEquals("", label.text.toString())

        view.findViewById<android.view.View>(R.id.signUpButton)!!.performClick()

        assertEquals("Sign up to keep trading", label.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.sheetFragment(screen.tag))
    }
}

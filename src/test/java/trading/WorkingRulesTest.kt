package trading

import ui.sheetFragment
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.trading.di.TradingGraph
import auth.screens.WorkingRulesScreen
import com.lorremex.trading.R
import com.lorremex.trading.modules.authorization.workingRules.WorkingRulesFragment
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.trading.TradingActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The working rules screen: opened from its screen, it is titled "Working rules" and states the
 * platform's rules under the brand's name.
 */
@RunWith(RobolectricTestRunner::class)
class WorkingRulesTest {

    @Test
    fun workingRulesShowTheirTitleAndTheRulesUnderTheBrandName() {
        val graph = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()

        graph.sheetController.replaceScreen(WorkingRulesScreen())
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.sheetFragment(WorkingRulesScreen.FRAGMENT_TAG_NAME) as WorkingRulesFragment
        assertEquals("Working rules", runBlocking { fragment.observeTitle().first() })
        val rules = fragment.requireView().findViewById<TextView>(R.id.workingRulesRoot)!!.text.toString()
        assertTrue(rules, rules.startsWith("Lorremex works under the rules of the trading platform"))
    }
}

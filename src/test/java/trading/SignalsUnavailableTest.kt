package trading

import content.tradingScreen
import android.os.Looper
import android.widget.TextView
import app.account.di.AccountGraph
import app.trading.DorveMexUnavailableScreen
import app.trading.di.TradingGraph
import com.lorremex.trading.R
import com.lorremex.trading.modules.trading.TradingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.sheetFragment

/**
 * The signals' unavailable sheet over the trading screen (the signals' router, which opens it, waits
 * in unbuilt/: the test shows it as the screen's sheet) tells the user why the signals can't be used:
 * on the demo account, the account; on the real one, the tool.
 */
@RunWith(RobolectricTestRunner::class)
class SignalsUnavailableTest {

    @Test
    fun theSheetTellsWhySignalsAreUnavailable() {
        val activity = tradingScreen().setup().get()
        val graph = TradingGraph.get(activity)

        assertEquals("Signals work on the real account", openSheetText(activity, graph))

        AccountGraph.get().accountManager.switchAccount("real")
        assertEquals("Signals work with FTT options", openSheetText(activity, graph))
    }

    private fun openSheetText(activity: TradingActivity, graph: TradingGraph): CharSequence {
        val screen = DorveMexUnavailableScreen()
        graph.sheetController.replaceScreen(screen)
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet stacks the screen over the one it shows; the last one added answers to the tag.
        val view = activity.sheetFragment(screen.tag)!!.requireView()
        return view.findViewById<TextView>(R.id.signalsUnavailableText)!!.text
    }
}

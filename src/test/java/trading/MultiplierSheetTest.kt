package trading

import content.tradingScreen
import ui.sheetView
import ui.sheetFragment
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.trading.di.TradingGraph
import com.lorremex.trading.R
import com.lorremex.trading.modules.trading.cfd.multiplier.selector.MultiplierFragment
import events.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

/**
 * The CFD multiplier sheet over the trading screen (nothing in the first commit opens it: the test
 * shows it as the screen's sheet): it lists the multipliers with the chosen one selected, and a tap
 * makes another the one that CFD deals open with and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class MultiplierSheetTest {

    @Test
    fun aTappedMultiplierBecomesTheDealsMultiplier() {
        val activity = tradingScreen().setup().get()
        val graph = TradingGraph.get(activity)
        graph.sheetController.replaceScreen(object : FragmentScreen() {
            override val tag = "multiplier_fragment"
            override fun createFragment() = MultiplierFragment()
        })
        idleUntil { activity.sheetView<RecyclerView>(R.id.multiplierRecycler)?.adapter?.itemCount ?: 0 > 0 }
        val list = activity.sheetView<RecyclerView>(R.id.multiplierRecycler)!!
        list.measure(MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY))
        list.layout(0, 0, 4000, 300)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf(true, false), rows.take(2).map { it.isSelected })

        rows.single { it.findViewById<TextView>(R.id.label)!!.text == "x10" }.performClick()

        idleUntil { activity.sheetFragment("multiplier_fragment") == null }
        assertEquals(10, graph.multiplierController.current())
        assertNull(activity.sheetFragment("multiplier_fragment"))
    }
}

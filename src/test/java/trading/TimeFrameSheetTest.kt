package trading

import ui.sheetView
import ui.sheetFragment
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.candles.TimeFrame
import app.common.CommonPreferences
import app.expiration.OptionType
import app.trading.ChartPreferences
import app.trading.TimeFrameScreen
import app.trading.di.TradingGraph
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.trading.TradingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The chart's time-frame sheet: it lists every time frame with the blitz label while blitz options
 * are traded, a tap selects the frame for the chart (kept in the chart preferences) and closes the
 * sheet, and the time-frame badge is gone once the sheet has closed.
 */
@RunWith(RobolectricTestRunner::class)
class TimeFrameSheetTest {

    @Test
    fun timeFrameSheetSelectsTheTappedFrameAndCloses() {
        val graph = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
        graph.expirationsManager.optionType = OptionType.BLITZ
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()

        graph.sheetController.replaceScreen(TimeFrameScreen())
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.sheetFragment(TimeFrameScreen().tag))
        assertEquals(View.VISIBLE, activity.sheetView<View>(R.id.marketTypeButton)!!.visibility)

        val list = activity.sheetView<RecyclerView>(R.id.timeFramesRecyclerView)!!
        assertEquals(TimeFrame.entries.size, list.adapter!!.itemCount)
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(TimeFrame.FIVE_MINUTES.ordinal)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(TimeFrame.FIVE_MINUTES, graph.timeFrameController.selectedTimeFrame())
        assertEquals(TimeFrame.FIVE_MINUTES, ChartPreferences().timeFrame)
        assertEquals(null, activity.sheetFragment(TimeFrameScreen().tag))
        assertFalse(CommonPreferences().timeFrameBadgesVisible)
    }
}

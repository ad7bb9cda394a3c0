package trading

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.chart.drawing.ChartPoint
import app.chart.drawing.HorizontalLineDrawingTool
import app.chart.drawing.LineDrawingToolStyle
import app.chart.drawing.LineStyle
import app.trading.di.TradingGraph
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.trading.TradingActivity
import com.lorremex.trading.modules.trading.drawing.deletion.DrawingToolsDeletionScreen
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The "delete all drawings" sheet over the trading screen removes every drawing of its asset,
 * leaves other assets' drawings, and closes.
 */
@RunWith(RobolectricTestRunner::class)
class DrawingToolsDeletionTest {

    @Test
    fun deleteAllRemovesTheAssetsDrawingsAndClosesTheSheet() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        val graph = TradingGraph.get(context)
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
        val repository = graph.drawingToolsRepository
        val style = LineDrawingToolStyle(color = 0, thicknessDp = 1f, lineStyle = LineStyle.Solid)
        runBlocking {
            repository.updateDrawingTool(7, HorizontalLineDrawingTool(1L, 10L, style, ChartPoint(0L, 1.5)))
            repository.updateDrawingTool(7, HorizontalLineDrawingTool(2L, 11L, style, ChartPoint(0L, 2.5)))
            repository.updateDrawingTool(8, HorizontalLineDrawingTool(3L, 12L, style, ChartPoint(0L, 3.5)))
        }

        val screen = DrawingToolsDeletionScreen(7)
        graph.sheetController.replaceScreen(screen)
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.supportFragmentManager.findFragmentByTag(screen.tag)!!.requireView()
        view.findViewById<View>(R.id.delete_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        runBlocking {
            assertEquals(emptyList<Any>(), repository.observeDrawingTools(7).first())
            assertEquals(listOf(3L), repository.observeDrawingTools(8).first().map { it.id })
        }
        assertNull(activity.supportFragmentManager.findFragmentByTag(screen.tag))
    }
}

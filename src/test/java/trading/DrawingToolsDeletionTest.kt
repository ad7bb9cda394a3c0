package trading

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.chart.drawing.ChartPoint
import app.chart.drawing.Drawing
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
import org.junit.Assert.assertTrue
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
            repository.saveTool(7, HorizontalLineDrawingTool(1L, 10L, style, ChartPoint(0L, 1.5)))
            repository.saveTool(7, HorizontalLineDrawingTool(2L, 11L, style, ChartPoint(0L, 2.5)))
            repository.saveTool(8, HorizontalLineDrawingTool(3L, 12L, style, ChartPoint(0L, 3.5)))
        }
        awaitUntil { stored(graph)[7]?.size == 2 && stored(graph)[8]?.size == 1 }

        val screen = DrawingToolsDeletionScreen(7)
        graph.sheetController.replaceScreen(screen)
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.supportFragmentManager.findFragmentByTag(screen.tag)!!.requireView()
        view.findViewById<View>(R.id.delete_button)!!.performClick()
        awaitUntil { 7 !in stored(graph) && activity.supportFragmentManager.findFragmentByTag(screen.tag) == null }

        assertEquals(listOf(3L), stored(graph)[8]?.map { it.id })
        assertNull(activity.supportFragmentManager.findFragmentByTag(screen.tag))
    }

    private fun stored(graph: TradingGraph): Map<Int, List<Drawing>> =
        runBlocking { graph.drawingToolsRepository.pages.first() }

    /** The store writes off the main thread; its pages and the presenter resume on the main looper. */
    private fun awaitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }
}

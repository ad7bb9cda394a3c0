/*
 * Drives the drawing tools flow on the trading screen through the trading graph's drawing
 * repository, editor store and crosshair view model. openSheet selects a BinAsset, taps the
 * panel's button and lays out the sheet's list so its rows exist as views. The first test taps the
 * trend line, places its two points with chart taps, and then deletes asset 7's drawings while
 * asset 8's drawing survives. The second test fills asset 7 to the limit and checks which drawing
 * a new one pushes out.
 */
package charts

import content.tradingScreen
import ui.sheetFragment
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chart.drawing.ChartPoint
import app.chart.drawing.Drawing
import app.chart.drawing.HorizontalLineDrawingTool
import app.chart.drawing.LineDrawingToolStyle
import app.chart.drawing.LineStyle
import app.chart.drawing.TrendLineDrawingTool
import app.drawing.DrawingToolEditorData
import app.drawing.tools2.DrawingToolsLimitUseCase
import app.trading.di.TradingGraph
import com.lorremex.trading.R
import com.lorremex.trading.modules.trading.TradingActivity
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import com.lorremex.trading.data.types.Status
import content.awaitUntil
import events.composeOnThisTestsChoreographer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The drawing tools sheet on the trading screen, with its presenter from the trading graph: the
 * chart settings panel's button opens it for the chart's asset; it lists the tools, the tool tapped is saved to the asset's drawings and handed to the editor, the
 * crosshair shows while the chart's taps place its points, and "delete all" opens the deletion sheet, which removes the asset's drawings. A chart at its limit
 * gives up its oldest drawing for the new one.
 */
@RunWith(RobolectricTestRunner::class)
class DrawingToolsSheetTest {

    /**
     * Takes one snapshot of the repository's drawings, keyed by asset id.
     */
    private fun stored(graph: TradingGraph): Map<Int, List<Drawing>> = runBlocking { graph.drawingToolsRepository.pages.first() }

    private fun TradingActivity.openSheet(assetId: Int): RecyclerView {
        // The chart settings panel's drawing tools button opens the sheet for the chart's asset.
        TradingGraph.get(this).assetSelectionManager.onChangeAsset(
            BinAsset(
                id = assetId, name = "EUR/USD", ric = "EURUSD", isActive = true, type = 1, icon = Asset.Icon(null),
                schedule = emptyMap(), accountTypeSet = setOf("demo", "real"), status = Status("standard", 0),
                enabledTradingTypes = setOf("bin"), paymentRateBlitz = 70, personalPaymentRate = null,
                paymentRatesTurbo = mapOf("demo" to 80, "real" to 80), paymentRatesStandard = mapOf("demo" to 80, "real" to 80),
            )
        )
        // The button may not be composed yet; runCatching turns the NoSuchElementException from
        // tagged's first() into another wait.
        awaitUntil { runCatching { tagged("DrawingToolsButton") }.isSuccess }
        click("DrawingToolsButton")
        awaitUntil { sheetFragment("drawing_tools_fragment")?.view != null }
        // The list is measured and laid out by hand so that findViewHolderForAdapterPosition finds
        // rows under Robolectric; the 3000-pixel height leaves room for the rows the test reads.
        return sheetFragment("drawing_tools_fragment")!!.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)!!.apply { measure(0, 0); layout(0, 0, 1000, 3000) }
    }

    @Test
    fun toolTappedIsPlacedOnTheAssetsChart() {
        composeOnThisTestsChoreographer()
        val activity = tradingScreen().setup().get()
        val graph = TradingGraph.get(activity)

        val rows = activity.openSheet(7)
        assertEquals(
            listOf("Trend line", "Vertical line", "Horizontal line"),
            (0 until rows.adapter!!.itemCount).map {
                rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.name)!!.text.toString()
            },
        )
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Waits for both the sheet to close and the tapped trend line to be saved under asset 7.
        awaitUntil { activity.sheetFragment("drawing_tools_fragment") == null && stored(graph)[7]?.size == 1 }
        assertNull(activity.sheetFragment("drawing_tools_fragment"))
        val creation = graph.drawingToolEditorStore.getEditorData()!!
        assertEquals(listOf(7, DrawingToolEditorData.Mode.CREATION), listOf(creation.assetId, creation.mode))
        assertEquals(Drawing.LineType.TrendLine, stored(graph)[7]!!.single().type)
        val crosshair = graph.crosshairViewModel
        val creating = runBlocking { crosshair.modifierFlow.first() }
        // While a tool is being created, the crosshair is enabled with both of its lines and its
        // point visible.
        assertEquals(listOf(true, true, true, true), listOf(creating.isEnabled, creating.isHorizontalLineVisible, creating.isVerticalLineVisible, creating.crosshairPointVO.isVisible))

        // The first tap fixes point 1 and moves the editor to the stage for point 2; the second
        // tap completes the line and switches the editor to editing mode.
        crosshair.onChartTap(ChartPoint(1_000L, 1.10))
        assertEquals(DrawingToolEditorData.Stage.AddPoint2, graph.drawingToolEditorStore.getEditorData()!!.stage)
        crosshair.onChartTap(ChartPoint(2_000L, 1.20))
        val placed = graph.drawingToolEditorStore.getEditorData()!!
        assertEquals(DrawingToolEditorData.Mode.EDITING, placed.mode)
        val editing = runBlocking { crosshair.modifierFlow.first() }
        assertEquals(listOf(false, true), listOf(editing.isEnabled, editing.isAnnotationTouchesAllowed))
        val line = placed.drawingTool as TrendLineDrawingTool
        assertEquals(listOf(ChartPoint(1_000L, 1.10), ChartPoint(2_000L, 1.20)), listOf(line.chartPoint1, line.chartPoint2))

        // "Delete all" opens the deletion sheet, whose button removes the asset's drawings, not another's, and closes it.
        runBlocking { graph.drawingToolsRepository.saveTool(8, HorizontalLineDrawingTool(3L, 12L, line.style, ChartPoint(0L, 3.5))) }
        // The trade room shows the edited drawing's panel in place of the chart's tools until the editing ends.
        graph.drawingToolEditorStore.clearEditorData()
        activity.openSheet(7)
        activity.sheetFragment("drawing_tools_fragment")!!.requireView()
            .findViewById<android.view.View>(R.id.delete_all_button)!!.performClick()
        // Idles the main looper so the deletion sheet opened by the click is attached before its
        // button is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        activity.sheetFragment("drawing_tools_deletion_fragment")!!.requireView()
            .findViewById<android.view.View>(R.id.delete_button)!!.performClick()
        // The check `7 !in` requires the key itself to be gone, not just emptied, while asset 8's
        // line with id 3 must remain.
        awaitUntil { 7 !in stored(graph) && stored(graph)[8] != null && activity.sheetFragment("drawing_tools_deletion_fragment") == null }
        assertEquals(listOf(3L), stored(graph)[8]?.map { it.id })
        assertNull(activity.sheetFragment("drawing_tools_deletion_fragment"))
    }

    @Test
    fun chartAtItsLimitGivesUpItsOldestDrawing() {
        val activity = tradingScreen().setup().get()
        val graph = TradingGraph.get(activity)
        // Colour 0 and a solid style, because the test checks only counts and ids.
        val style = LineDrawingToolStyle(color = 0, thicknessDp = 1f, lineStyle = LineStyle.Solid)
        val limit = DrawingToolsLimitUseCase.MAX_DRAWING_TOOLS
        runBlocking {
            (1..limit).forEach { graph.drawingToolsRepository.saveTool(7, HorizontalLineDrawingTool(it.toLong(), 100L - it, style, ChartPoint())) }
            graph.drawingToolsRepository.saveTool(8, HorizontalLineDrawingTool(1L, 1L, style, ChartPoint()))
        }
        awaitUntil { stored(graph)[7]?.size == limit && stored(graph)[8]?.size == 1 }

        // Asset 7 is at MAX_DRAWING_TOOLS, so this creation must make room; asset 8 holds one
        // drawing and just grows to two.
        runBlocking { graph.drawingToolsController.createDrawingToolIfAllowed(Drawing.LineType.VerticalLine, 7) }
        runBlocking { graph.drawingToolsController.createDrawingToolIfAllowed(Drawing.LineType.VerticalLine, 8) }
        awaitUntil { stored(graph)[8]?.size == 2 && stored(graph)[7]?.any { it.type == Drawing.LineType.VerticalLine } == true }

        assertEquals(limit, stored(graph)[7]!!.size)
        // The size stays at limit, and the drawing removed is the one with id limit, whose second
        // value was the lowest.
        assertNull(stored(graph)[7]!!.find { it.id == limit.toLong() })
        assertEquals(2, stored(graph)[8]!!.size)
    }
}

/*
 * Maps a horizontal line tool's style into the panel's UI state with
 * DrawingToolsPanelUiStateMapper. A tool from DefaultDrawingToolFactory starts with the first
 * thickness icon and the dashed style. One cycler step each for colour, thickness and line style
 * gives the second thickness icon and the dash-gap style. A thickness of 1.5 dp, which has no
 * icon, makes the mapper throw IllegalStateException.
 */
package charts

import androidx.test.core.app.ApplicationProvider
import app.chart.drawing.Drawing
import app.chart.drawing.HorizontalLineDrawingTool
import app.chart.drawing.LineDrawingToolStyle
import app.drawing.DefaultDrawingToolFactory
import app.drawing.DrawingStyleCycler
import com.lorremex.trading.R
import drawingtools.panel.DrawingToolsPanelState
import drawingtools.panel.DrawingToolsPanelUiStateMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The drawing tools panel's state for a placed tool: its colour and the icons of its thickness and
 * line style, as the style cycler steps through them; a thickness with no icon is refused.
 */
@RunWith(RobolectricTestRunner::class)
class DrawingToolsPanelStateTest {

    @Test
    fun panelShowsTheToolsStyleAsTheCyclerStepsIt() {
        val cycler = DrawingStyleCycler(ApplicationProvider.getApplicationContext())
        val mapper = DrawingToolsPanelUiStateMapper()
        val tool = DefaultDrawingToolFactory(cycler).create(Drawing.LineType.HorizontalLine) as HorizontalLineDrawingTool
        val first = mapper.toUiState(DrawingToolsPanelState(tool))
        assertEquals(tool.style.color, first.color)
        assertEquals(R.drawable.ic_pts_line_thickness_1, first.lineThicknessIconRes)
        assertEquals(R.drawable.ic_pts_line_style_dashed, first.lineTypeIconRes)

        val style = tool.style
        // Each part is stepped separately from the current style, and the data-class copy keeps
        // the tool's other fields.
        val next = tool.copy(style = LineDrawingToolStyle(cycler.nextColor(style.color), cycler.nextLineThickness(style.thicknessDp), cycler.nextLineStyle(style.lineStyle)))
        val stepped = mapper.toUiState(DrawingToolsPanelState(next))
        assertEquals(next.style.color, stepped.color)
        assertEquals(R.drawable.ic_pts_line_thickness_2, stepped.lineThicknessIconRes)
        assertEquals(R.drawable.ic_pts_line_style_dash_gap, stepped.lineTypeIconRes)

        // Only the thickness differs from the starting style, so the exception can come only from
        // the thickness lookup.
        val odd = tool.copy(style = style.copy(thicknessDp = 1.5f))
        assertThrows(IllegalStateException::class.java) { mapper.toUiState(DrawingToolsPanelState(odd)) }
    }
}

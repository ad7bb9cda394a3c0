/*
 * Turns panel state into UI values by reading the selected drawing's line style, passing its color
 * through unchanged and looking up the thickness and line-type icons.
 */
package drawingtools.panel

import drawingresources.R
import app.chart.drawing.LineDrawingToolStyle
import app.chart.drawing.LineStyle
import app.chart.drawing.lineStyleOf

class DrawingToolsPanelUiStateMapper {

    /**
     * Has no else branch, so it compiles only while Dashed and Solid cover every LineStyle.
     */
    private fun toLineStyleIconRes(lineStyle: LineStyle): Int {
        return when (lineStyle) {
            is LineStyle.Dashed -> R.drawable.ic_pts_line_style_dash_gap
            is LineStyle.Solid -> R.drawable.ic_pts_line_style_dashed
        }
    }

    private fun toThicknessIconRes(lineThicknessDp: Float): Int {
        // Matches exact float values only: 2f gives the second icon, while 2.5f or 0f throws
        // IllegalStateException through error.
        return when (lineThicknessDp) {
            1f -> R.drawable.ic_pts_line_thickness_1
            2f -> R.drawable.ic_pts_line_thickness_2
            3f -> R.drawable.ic_pts_line_thickness_3
            else -> error("Unsupported DrawingTool lineThicknessDp = $lineThicknessDp")
        }
    }

    fun toUiState(state: DrawingToolsPanelState): DrawingToolsPanelUiState {
        val lineStyle: LineDrawingToolStyle = state.selectedDrawingTool.lineStyleOf()

        return DrawingToolsPanelUiState(
            color = lineStyle.color,
            lineThicknessIconRes = toThicknessIconRes(lineStyle.thicknessDp),
            lineTypeIconRes = toLineStyleIconRes(lineStyle.lineStyle)
        )
    }
}

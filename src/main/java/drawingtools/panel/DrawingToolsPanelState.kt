/*
 * Holds the selected drawing, which is all the UI state mapper reads.
 */
package drawingtools.panel

import app.chart.drawing.Drawing

data class DrawingToolsPanelState(
    val selectedDrawingTool: Drawing
)

/*
 * One picker row: its id, icon and name resources, and the drawing line type it stands for.
 */
package drawingtool.picker

import app.chart.drawing.Drawing
import app.delegate.DelegateItem

data class DrawingToolAdapterItem(
    override val id: String,
    val iconRes: Int,
    val nameRes: Int,
    val drawingToolType: Drawing.LineType
) : DelegateItem

/*
 * Shared line styling: the resizing grip and the stroke are both taken from a
 * LineDrawingToolStyle.
 */
package app.chart.annotations

import app.chart.drawing.LineDrawingToolStyle
import app.chart.drawing.toDashArray
import app.chart.ohlc.createPenStyleDp
import com.scichart.charting.visuals.annotations.LineAnnotationBase

interface LineStyledDrawingToolAnnotation: DrawingToolAnnotation {
    /**
     * The grip and the stroke share style.color; the stroke uses thicknessDp and a dash array
     * built from style.lineStyle, and it replaces the previous stroke on every bind.
     */
    fun applyLineStyle(lineAnnotationBase: LineAnnotationBase, style: LineDrawingToolStyle) {
        applyResizingGrip(
            annotationBase = lineAnnotationBase,
            color = style.color
        )
        lineAnnotationBase.apply {
            stroke = createPenStyleDp(
                color = style.color,
                thicknessDp = style.thicknessDp,
                strokeDashArray = style.lineStyle.toDashArray()
            )
        }
    }
}

/*
 * Reads the grid and axis-label colours and sizes from resources once, at construction, and hands
 * them out as SciChart styles: a dashed pen for grid and tick lines and a font for tick labels.
 */
package chart.axes

import android.content.Context
import extensions.dimensionPixelSize
import extensions.resolveColor
import app.chart.ohlc.createPenStyle
import app.logo.FontFamily
import com.scichart.drawing.common.FontStyle
import com.scichart.drawing.common.SolidPenStyle
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3

internal class ChartStyles(context: Context) {

    private val lineColor: Int = context.resolveColor(ResIdsGroupE.gridLineColor)
    private val gridThickness: Float = context.dimensionPixelSize(ResourceIds3.gridLineThickness).toFloat()
    private val dashLength: Float = context.dimensionPixelSize(ResourceIds3.gridLineDashLength).toFloat()
    private val textSize = context.resources.getDimension(ResourceIds3.axisLabelTextSize)
    private val fontColor = context.resolveColor(ResIdsGroupE.axisLabelColor)

    fun createTickLabelStyle(): FontStyle = FontStyle(
        FontFamily.ric,
        textSize,
        fontColor,
        true
    )

    fun lineStyle(): SolidPenStyle {
        // Each call builds a new pen, and the dash length fills both dash-array entries, so a
        // length of 6 px gives floatArrayOf(6f, 6f).
        return createPenStyle(lineColor, gridThickness, strokeDashArray = floatArrayOf(dashLength, dashLength))
    }
}

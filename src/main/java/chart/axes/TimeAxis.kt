/*
 * Sets up a SciChart date axis with the same grid and tick look as ChartStyles, HH:mm:ss labels
 * and a fixed one-minute visible span. Its visible range moves through a private
 * VisibleRangeAnimator, and isAnimating reports that animator's state. It also keeps one mutable
 * Date that setDate overwrites and currentDate returns, so every caller shares that same instance.
 */
package chart.axes

import android.content.Context
import extensions.resolveColor
import app.logo.FontFamily
import charts.ohlc.VisibleRangeAnimator
import com.scichart.charting.visuals.axes.AutoRange
import com.scichart.charting.visuals.axes.AxisTickLabelStyle
import com.scichart.charting.visuals.axes.DateAxis
import com.scichart.core.utility.DateIntervalUtil
import com.scichart.data.model.IRange
import com.scichart.drawing.common.FontStyle
import java.util.Date
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3

internal class TimeAxis(context: Context) : DateAxis(context) {

    private val rangeAnimator = VisibleRangeAnimator()
    private val date = Date()

    init {
        val styles = ChartStyles(context)
        visibleRangeAnimator = rangeAnimator
        textFormatting = TIME_FORMAT
        autoRange = AutoRange.Never
        drawLabels = true
        drawMajorBands = false
        drawMajorTicks = true
        drawMinorTicks = false
        majorTickLineStyle = styles.lineStyle()
        drawMajorGridLines = true
        drawMinorGridLines = false
        majorGridLineStyle = styles.lineStyle()
        minimalZoomConstrain = minimalZoomMillis
        tickLabelStyle = FontStyle(
            FontFamily.ric,
            context.resources.getDimension(ResourceIds3.axisLabelTextSize),
            context.resolveColor(ResIdsGroupE.axisLabelColor),
            true
        )
        val axisTextIndent = context.resources.getDimensionPixelOffset(ResourceIds3.axisLabelMargin)
        axisTickLabelStyle = AxisTickLabelStyle(17, 0, 0, 0, axisTextIndent)
    }

    val isAnimating: Boolean get() = rangeAnimator.isAnimating

    fun setDate(date: Date) {
        // Copies only the millis, so later changes to the caller's Date do not reach the axis.
        this.date.time = date.time
    }

    /**
     * Returns the live instance: later setDate calls change what its holders see, and changing it
     * changes the axis's date.
     */
    fun currentDate(): Date = date

    override fun animateVisibleRangeTo(range: IRange<*>, duration: Long) {
        // Unlike the numeric axis, a new request always cancels a running animation and starts
        // over instead of retargeting it.
        if (rangeAnimator.isAnimating) {
            rangeAnimator.cancelAnimation()
        }
        if (duration == 0L) {
            visibleRange.setMinMaxDouble(range.minAsDouble, range.maxAsDouble)
        } else {
            rangeAnimator.animate(range, duration)
        }
    }

    // Keeps the visible span fixed at one minute, anchored at the range start.
    override fun coerceVisibleRange(visibleRange: IRange<Date>) {
        super.coerceVisibleRange(visibleRange)
        // For example, a range that starts at 10:15:30 gets a max of 10:16:30, whatever max was
        // requested.
        visibleRange.max = Date(visibleRange.min.time + minimalZoomMillis)
    }

    companion object {
        const val tickCount = 8

        private const val TIME_FORMAT = "HH:mm:ss"

        private val minimalZoomMillis = DateIntervalUtil.fromMinutes(1.0)
    }
}

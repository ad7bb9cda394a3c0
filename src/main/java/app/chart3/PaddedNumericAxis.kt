/*
 * A numeric axis that always auto-ranges, adds fractional padding above and below, and styles its
 * major ticks, grid lines and labels. On every visible-range change it passes the old and new
 * range to each RangeChangeListener found among the parent surface's axes, annotations and chart
 * modifiers. That is how range-aware annotations, such as the last-quote marker, stay in sync.
 * Range animations cancel any running one first, and a zero duration applies the range at once.
 */
package app.chart3

import android.content.Context
import app.R
import chart.axes.ChartStyles
import com.scichart.charting.numerics.labelProviders.ILabelProvider
import com.scichart.charting.visuals.ISciChartSurface
import com.scichart.charting.visuals.axes.AutoRange
import com.scichart.charting.visuals.axes.NumericAxis
import com.scichart.core.observable.ObservableCollection
import com.scichart.data.model.DoubleRange
import com.scichart.data.model.IRange
import extensions.dimension

class PaddedNumericAxis(context: Context, labelProvider: ILabelProvider, paddingTop: Double = 0.1, paddingBottom: Double = 0.1) : NumericAxis(context) {
    init {
        autoRange = AutoRange.Always
        // Min gets paddingBottom and max gets paddingTop as fractions of the data range, so
        // 100..200 with the defaults shows about 90..210.
        setGrowBy(DoubleRange(paddingBottom, paddingTop))
        drawMajorBands = false
        drawMinorTicks = false
        drawMinorGridLines = false

        ChartStyles(context).apply {
            // rules
            drawMajorTicks = true
            majorTickLineStyle = lineStyle()
            drawMajorGridLines = true
            majorGridLineStyle = lineStyle()
            // labels
            drawLabels = true
            tickLabelStyle = createTickLabelStyle()
            // formatters
            setLabelProvider(labelProvider)
        }
        setAxisTitleMargins(0, 0, context.dimension(R.dimen.title_text_margin).toInt(), 0)
    }

    // Cancels a running animation before applying the new range
    override fun animateVisibleRangeTo(range: IRange<*>, duration: Long) {
        if (visibleRangeAnimator.isAnimating) {
            visibleRangeAnimator.cancelAnimation()
        }

        if (duration == 0L) {
            // With no duration, min and max are written into the existing range object without
            // animating.
            visibleRange.setMinMaxDouble(range.minAsDouble, range.maxAsDouble)
        } else {
            visibleRangeAnimator.animate(range, duration)
        }
    }

    override fun onVisibleRangeChanged(oldRange: IRange<*>, newRange: IRange<*>, isAnimating: Boolean) {
        super.onVisibleRangeChanged(oldRange, newRange, isAnimating)
        val surface: ISciChartSurface = parentSurface
        listOf<ObservableCollection<*>>(surface.xAxes, surface.yAxes, surface.annotations, surface.chartModifiers).flatten()
            .filterIsInstance<RangeChangeListener>().forEach {
                // The casts require DoubleRange, so a range of any other type makes this throw
                // ClassCastException.
                it.onRangeChanged(oldRange as DoubleRange, newRange as DoubleRange, isAnimating)
            }
    }

    companion object
}

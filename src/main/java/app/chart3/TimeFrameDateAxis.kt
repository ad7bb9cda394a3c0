/*
 * Drives a chart's date x-axis from live quotes and time-frame changes instead of auto-ranging.
 * Each quote goes through keepQuoteVisible, which re-measures its offset from the left edge or
 * slides the window to keep that offset, and a time-frame change animates to the range
 * computeRangeForTimeFrame picks. Every visible-range change refreshes the offset, may rewrite the
 * new range in adjustRange, then is forwarded to DateRangeChangeListener axes, annotations and
 * modifiers on the parent surface.
 */
package app.chart3

import android.content.Context
import app.candles.OhlcQuote
import app.candles.TimeFrame
import app.candles.visibleTimeRangeMs
import extensions.dimension
import app.chart.ohlc.centeredVisibleRange
import app.chart.ohlc.isUserInteracting
import app.chart.ohlc.alignedRangeAt
import app.datetime.DateFormatterImpl
import chart.axes.ChartStyles
import com.lorremex.trading.modules.trading.charts.ChartDateLabelProvider
import com.scichart.charting.visuals.axes.AutoRange
import com.scichart.charting.visuals.axes.DateAxis
import com.scichart.data.model.DateRange
import com.scichart.data.model.IRange
import java.util.Date
import kotlin.math.roundToLong
import res.ResourceIds
import scheduler.Scheduler

class TimeFrameDateAxis(
    context: Context,
    timeFrame: TimeFrame
) :
    DateAxis(context),
    LastQuoteListener,
    TimeFrameListener {

    private var lastQuote: OhlcQuote? = null
    /**
     * The property initializer sets the field directly, so only later assignments run this setter
     * and start an animation.
     */
    private var timeFrame = timeFrame
        set(value) {
            field = value
            scheduleAnimation(computeRangeForTimeFrame(value))
        }
    var anchorDate: Date = Date()

    /**
     * Caps the right edge at anchorDate plus 70% of the current visible span, keeping that span:
     * with a 10 h span and anchor 12:00 the cap is 19:00, so a range ending 20:00 becomes
     * 09:00–19:00; null means no change.
     */
    private fun computeExpandedRange(range: IRange<*>): DateRange? {
        val rangeDiff = visibleRange.diff
        val span = (rangeDiff as Date).time
        val max = anchorDate.time + (span * .7).toLong()
        return if (range.maxAsDouble > max) DateRange(Date(max - span), Date(max)) else null
    }

    /**
     * Milliseconds from the visible minimum to the last quote; keepQuoteVisible treats zero as not
     * yet measured.
     */
    private var timeOffset: Long = 0L

    private fun updateTimeOffset() {
        lastQuote?.let { quote ->
            timeOffset = quote.createdAt.time - (visibleRange.min as Date).time
        }
    }

    /**
     * Skipped during user interaction or animation. A quote outside the view, in its leftmost 30%,
     * or with no offset yet only re-measures the offset; otherwise the same span slides so the
     * offset holds, e.g. span 100 min, offset 80 min, quote 10:05 gives 08:45–10:25.
     */
    private fun keepQuoteVisible(targetDate: Date) {
        val chartModifiers = parentSurface.chartModifiers
        if (chartModifiers.isUserInteracting) return
        if (visibleRangeAnimator.isAnimating) return

        val minDate = visibleRange.min as Date
        val rangeDiff = visibleRange.diff as Date
        val span = rangeDiff.time
        val inView = targetDate.time > (minDate.time + span * .3)

        visibleRange.let {
            if (!it.isValueWithinRange(targetDate) || timeOffset == 0L || !inView) {
                updateTimeOffset()
            } else {
                val newDate = targetDate.time - timeOffset
                val start = Date(newDate)
                val end = Date(newDate + span)
                scheduleAnimation(DateRange(start, end))
            }
        }
    }

    init {
        // With AutoRange.Never the range is not refitted to the data; it moves through the
        // animations below and user gestures.
        autoRange = AutoRange.Never
        drawMajorBands = false
        drawMinorTicks = false

        // grids
        drawMinorGridLines = false

        // styles
        val style = ChartStyles(context)

        drawMajorTicks = true
        majorTickLineStyle = style.lineStyle()
        drawMajorGridLines = true
        majorGridLineStyle = style.lineStyle()

        // label
        drawLabels = true
        tickLabelStyle = style.createTickLabelStyle()
        labelProvider = ChartDateLabelProvider(DateFormatterImpl(context))

        setAxisTitleMargins(
            0,
            0,
            0,
            context.dimension(ResourceIds.date_axis_bottom_margin).toInt()
        )
    }

    private fun animateToRange(range: DateRange) {
        animateVisibleRangeTo(range, 500L)
    }

    private fun computeRangeForTimeFrame(timeFrame: TimeFrame): DateRange {
        // Aligns on the last quote when it is on screen, otherwise centers a range for the time
        // frame.
        val quote = lastQuote
        return if (quote != null && visibleRange.isValueWithinRange(quote.createdAt)) {
            alignedRangeAt(timeFrame, quote.createdAt)
        } else {
            centeredVisibleRange(timeFrame)
        }
    }

    private fun adjustRange(oldRange: DateRange, newRange: DateRange, isAnimating: Boolean) {
        (
            if (oldRange.diff.time != newRange.diff.time && !isAnimating) {
                timeFrame.visibleTimeRangeMs().let { timeRange ->
                    val isVisible = visibleRange.diff.time in timeRange.first..timeRange.last
                    if (isVisible) {
                        if (oldRange.minAsDouble < newRange.minAsDouble) computeExpandedRange(newRange) else null
                    } else {
                        // span outside the allowed range for the time frame: restore the previous range
                        oldRange
                    }
                }
            } else {
                if (oldRange.minAsDouble < newRange.minAsDouble) computeExpandedRange(newRange) else null
            }
            )?.let(newRange::set)
    }

    private fun scheduleAnimation(range: DateRange) {
        Scheduler.post { animateToRange(range) }
    }

    override fun onLastQuoteUpdated(lastOhlcQuote: OhlcQuote) {
        lastQuote = lastOhlcQuote
        keepQuoteVisible(lastOhlcQuote.createdAt)
    }

    override fun animateVisibleRangeTo(range: IRange<*>, duration: Long) {
        // Cancels any running animation so the new target replaces it; duration 0 applies the
        // range at once.
        if (visibleRangeAnimator.isAnimating) {
            visibleRangeAnimator.cancelAnimation()
        }
        if (duration == 0L) {
            visibleRange.setMinMaxDouble(range.minAsDouble, range.maxAsDouble)
        } else {
            visibleRangeAnimator.animate(range, duration)
        }
    }

    override fun onVisibleRangeChanged(oldRange: IRange<*>, newRange: IRange<*>, isAnimating: Boolean) {
        // Both ranges must be DateRange; the offset refresh and adjustment run before listeners,
        // so they receive newRange after any rewrite.
        super.onVisibleRangeChanged(oldRange, newRange, isAnimating)

        updateTimeOffset()

        adjustRange(oldRange as DateRange, newRange as DateRange, isAnimating)

        (parentSurface.run { listOf(xAxes, yAxes, annotations, chartModifiers).flatten() })
            .filterIsInstance<DateRangeChangeListener>()
            .forEach { it.onDateRangeChanged(oldRange, newRange, isAnimating) }
    }

    fun centerOnDate(targetDate: Date) {
        // Puts the target 60% across the current span: for 10 h, 6 h before and 4 h after.
        val span = (visibleRange.diff as Date).time
        val startRange = Date(targetDate.time - (span * 0.6).roundToLong())
        val endRange = Date(targetDate.time + (span * 0.4).roundToLong())
        scheduleAnimation(DateRange(startRange, endRange))
    }

    override fun onTimeFrameChanged(timeFrame: TimeFrame) {
        this.timeFrame = timeFrame
    }

    companion object {

        const val DefaultTickCount = 8
    }
}

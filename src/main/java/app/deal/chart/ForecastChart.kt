/*
 * Chart surface that frames the visible date axis either around a target date or around the middle
 * of the current view, and uses forecast markers for its Y-axis price label. Each computed window
 * is the time frame's length multiplied by TARGET_DATE_POSITION_RATIO. zoomToLatest and
 * createDateRange read the presenter's current time frame and last quote and the base class's
 * current target date, so both assume the presenter is ready when called.
 */
package app.deal.chart

import android.annotation.SuppressLint
import android.content.Context
import app.candles.TimeFrame
import app.spinner.YAxisMarkerAnnotation
import com.lorremex.trading.modules.trading.charts.BaseStockChart as ChartSurface
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation
import com.scichart.data.model.DateRange
import java.util.Date

@SuppressLint("ViewConstructor")
class ForecastChart(
    context: Context,
    yAxisPaddingTop: Double,
    yAxisPaddingBottom: Double,
) : ChartSurface(context, yAxisPaddingTop, yAxisPaddingBottom) {

    /**
     * Only rescales Y to fit the data; the animated flag is ignored and the X window stays
     * unchanged.
     */
    override fun refreshChart(animated: Boolean) {
        zoomExtentsY()
    }

    override fun createMarkerAnnotation(
        context: Context,
        markerLine: HorizontalLineAnnotation
    ): YAxisMarkerAnnotation {
        return ForecastMarker(context, markerLine)
    }

    override fun zoomToLatest() {
        super.zoomToLatest()

        val currentTimeFrame = getPresenter().currentTimeFrame()
        // Window width is 67 time frames; a 60000 ms frame gives 67 × 60000 = 4,020,000 ms.
        val frameMillis = currentTimeFrame.toMillis() * TARGET_DATE_POSITION_RATIO
        val offsetOnXAxis = 0.6 * frameMillis

        // Subtracting 0.6 of the width puts the target date 60% of the way across the window,
        // leaving 40% of the width to its right for the forecast.
        val targetDateMinimumOnXAxis = getCurrentTargetDate().time.toDouble() - offsetOnXAxis
        val targetRange = DateRange().apply {
            setMinMaxDouble(
                targetDateMinimumOnXAxis,
                targetDateMinimumOnXAxis + frameMillis
            )
        }

        setVisibleDateRange(targetRange, false)
    }

    override fun createDateRange(timeFrame: TimeFrame): DateRange {
        // The target stays anchored only when a quote exists and the target is on screen;
        // otherwise the window is re-centred on the current view.
        val useTargetDate = getPresenter().lastOhlcQuote() != null && isCurrentTargetVisible()
        val (newMin, newMax) = if (useTargetDate) {
            getRangeForTargetDate(timeFrame, getCurrentTargetDate())
        } else {
            getRangeForTimeFrame(timeFrame)
        }

        val newRange = DateRange()
        newRange.setMinMaxDouble(newMin, newMax)

        return newRange
    }

    private fun getRangeForTargetDate(
        timeFrame: TimeFrame,
        targetDate: Date
    ): Pair<Double, Double> {
        val currentXAxisRange = xAxis.visibleRange
        val currentTimeFrame = timeFrame.toMillis()
        val frameMultiplier = TARGET_DATE_POSITION_RATIO

        // Target's relative position in the current window, 0 at the left edge and 1 at the right;
        // it is reused for the new width, so a target at 0.3 of the old window stays at 0.3 of the
        // new one.
        val offsetOnXAxis = (targetDate.time - currentXAxisRange.minAsDouble) /
                currentXAxisRange.diff.time

        val frameMillis = currentTimeFrame * frameMultiplier
        val newMin = targetDate.time - offsetOnXAxis * frameMillis
        val newMax = newMin + frameMillis

        return newMin to newMax
    }

    private fun getRangeForTimeFrame(timeFrame: TimeFrame): Pair<Double, Double> {
        val currentXAxisRange = xAxis.visibleRange
        val currentTimeFrame = timeFrame.toMillis()
        val frameMultiplier = TARGET_DATE_POSITION_RATIO

        // Keeps the current centre: the minimum moves by half the width change, so a 100 s window
        // narrowing to 60 s moves the minimum 20 s right.
        val newMinFrame =
            currentXAxisRange.minAsDouble + (currentXAxisRange.diff.time - currentTimeFrame * frameMultiplier) / 2.0
        val newMaxFrame = newMinFrame + currentTimeFrame * frameMultiplier

        return newMinFrame to newMaxFrame
    }

    companion object {
        /**
         * Window width measured in time-frame units.
         */
        private const val TARGET_DATE_POSITION_RATIO = 67L
    }
}

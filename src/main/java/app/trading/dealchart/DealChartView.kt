/*
 * Sets the deal chart's time window to a fixed width of 67 time frames. createDateRange picks
 * between two layouts. If a last quote exists and the target date is visible, it keeps the target
 * at its current relative position; otherwise it keeps the current window's midpoint. zoomToLatest
 * lets the base chart zoom first, then replaces the range. Deal corridor and price-limit overlays
 * are drawn through two helper overlays.
 */
package app.trading.dealchart

import android.annotation.SuppressLint
import android.content.Context
import app.candles.TimeFrame
import app.chart.cursor.CursorOverlay
import app.chart.cursor.PriceRange
import app.spinner.YAxisMarkerAnnotation
import com.lorremex.trading.modules.trading.charts.BaseStockChart as ChartSurface
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation
import com.scichart.data.model.DateRange
import com.scichart.data.model.IRange
import braleZo.ExpirationCorridorOverlay
import expiration.annotation.ExpirationAnnotationVO
import java.util.Date
import res.ChartResIds
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE

@SuppressLint("ViewConstructor")
class DealChartView(
    context: Context,
    yAxisPaddingTop: Double,
    yAxisPaddingBottom: Double
) : ChartSurface(context, yAxisPaddingTop, yAxisPaddingBottom) {

    /**
     * Despite its name, this field is the expiration corridor overlay, and showDealRange feeds it.
     */
    private val amountErrorMapper =
        ExpirationCorridorOverlay(
            context = context,
            expirationLineColorRes = ChartResIds.expirationLineColor,
            expirationCorridorColorRes = ResIdsGroupE.priceLabelColor,
            topPaddingRes = ResIdsGroupE.dateLabelColor
        )
    private val limitsRenderer = CursorOverlay(context, this)

    // The visible window spans 67 time frames.
    private fun computeCenteredRange(timeFrame: TimeFrame): Pair<Double, Double> {
        val visibleRange = xAxis.visibleRange as IRange<Date>
        // The computed value is the new minimum, not the centre. Example: a visible range of
        // 0..100000 ms with a 1000 ms frame gives 0 + (100000 - 67000) / 2 = 16500, so the new
        // window is 16500..83500 and the midpoint stays 50000.
        val center = (visibleRange.minAsDouble + (visibleRange.diff.time - timeFrame.toMillis() * 67L) / 2.0).toDouble()
        val min = center
        val max = (center + timeFrame.toMillis() * 67L)
        return min to max
    }

    private fun computeRangeToDate(timeFrame: TimeFrame, targetDate: Date): Pair<Double, Double> {
        val visibleRange = xAxis.visibleRange as IRange<Date>
        val frameDurationMillis = timeFrame.toMillis() * 67L

        // This is the fraction of the current window that lies before the target.
        val positionRatio = (targetDate.time - visibleRange.minAsDouble) /
                visibleRange.diff.time

        val targetPixelEnd = targetDate.time

        // The new window puts the target at the same fraction. Example: in a window of 0..100000
        // with the target at 75000, the ratio is 0.75. With a 1000 ms frame the start is 75000 -
        // 50250 = 24750 and the end is 91750.
        val targetPixelStart = targetPixelEnd - positionRatio * frameDurationMillis

        return targetPixelStart to (targetPixelStart + frameDurationMillis)
    }

    fun showLimits(vo: PriceRange) = limitsRenderer.updateCursorData(vo)

    override fun createDateRange(timeFrame: TimeFrame): DateRange {
        // A target date on screen takes precedence over centring.
        val bounds = if (getPresenter().lastOhlcQuote() != null && isCurrentTargetVisible()) {
            computeRangeToDate(timeFrame, getCurrentTargetDate())
        } else {
            computeCenteredRange(timeFrame)
        }
        val (minDate, maxDate) = bounds
        return DateRange().apply { setMinMaxDouble(minDate, maxDate) }
    }

    override fun zoomToLatest() {
        // The base zoom runs first; the range set below then overrides its visible range.
        super.zoomToLatest()
        val targetRange = getPresenter().currentTimeFrame().toMillis() * 67L
        // Places the target date at 60% of the visible window.
        val minDate: Double = (getCurrentTargetDate().time.toDouble() - 0.6 * targetRange)
        val range = DateRange().apply { setMinMaxDouble(minDate, targetRange + minDate) }
        setVisibleDateRange(range, false)
    }

    override fun refreshChart(animated: Boolean) {
        // Only the Y axis is rescaled, and the animated flag is ignored.
        zoomExtentsY()
    }

    override fun createMarkerAnnotation(
        context: Context,
        markerLine: HorizontalLineAnnotation
    ): YAxisMarkerAnnotation = DealMarkerAnnotation(context, markerLine)

    fun showDealRange(vo: ExpirationAnnotationVO) = amountErrorMapper.update(vo, this)
}

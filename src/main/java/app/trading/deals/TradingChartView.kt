/*
 * Chart surface that draws an expiration corridor overlay and manages both axis ranges.
 * refreshChart measures a Y range and passes it through the presenter's calculateRatesRange. It
 * then pads the range by a fixed on-screen distance and moves the axis only when the change is
 * significant. X windows always span 67 time-frame intervals, placed by createDateRange and
 * zoomToLatest around the last quote or the target date.
 */
package app.trading.deals

import android.annotation.SuppressLint
import android.content.Context
import app.candles.TimeFrame
import app.chart.ohlc.isRangeChangeSignificant
import app.trading.dealchart.DealMarkerAnnotation as CorridorMarkerAnnotation
import app.spinner.YAxisMarkerAnnotation
import app.ui.textview.DpConverter.dpToPx
import com.lorremex.trading.modules.trading.charts.BaseStockChart as ChartSurface
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation
import com.scichart.data.model.DateRange
import com.scichart.data.model.IRange
import braleZo.ExpirationCorridorOverlay
import res.ChartResIds
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import expiration.annotation.ExpirationAnnotationVO
import java.util.Date
import kotlin.math.roundToLong

@SuppressLint("ViewConstructor")
internal class TradingChartView(
    context: Context, yAxisPaddingTop: Double, yAxisPaddingBottom: Double
) : ChartSurface(context, yAxisPaddingTop, yAxisPaddingBottom) {

    /**
     * Built once in init with fixed colour resources; bindViewObject feeds it each expiration view
     * object.
     */
    private val markerManager: ExpirationCorridorOverlay

    init {
        markerManager = ExpirationCorridorOverlay(
            context,
            ResIdsGroupE.dateLabelColor,
            ResIdsGroupE.priceLabelColor,
            ChartResIds.expirationLineColor
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun computeYRange(animated: Boolean): IRange<Double> {
        return (if (animated) {
            yAxis.getWindowedYRange(null)
        } else {
            // Measure the range of the current series only, then restore the others
            val curveSeries = renderableSeries.filter { it != getCurrentRenderableSeries() }
            // curveSeries must be captured before this removal so the other series can be
            // re-added; addAll puts them back after the current series.
            renderableSeries.removeAll { it != getCurrentRenderableSeries() }
            val range = yAxis.getWindowedYRange(null)
            renderableSeries.addAll(curveSeries)
            range
        }) as IRange<Double>
    }

    private fun addYPadding(minMaxDealsRange: Pair<Double, Double>): Pair<Double, Double> {
        val height = height
        // A view that has not been laid out has zero height, which would divide by zero below, so
        // the range stays unpadded.
        if (height == 0) return minMaxDealsRange
        val (min, max) = minMaxDealsRange
        // (max - min) / height is data units per pixel, so the padding equals Y_PADDING_DP pixels
        // on screen. For example, 100..110 over 500 px with 20 px of padding gives 0.4, so the
        // range becomes 99.6..110.4.
        val yPadding = (max - min) / height * Y_PADDING_DP
        return min - yPadding to max + yPadding
    }

    fun bindViewObject(vo: ExpirationAnnotationVO) {
        markerManager.update(vo, this)
    }

    override fun refreshChart(animated: Boolean) {
        val range = computeYRange(animated)

        val (minPadded, maxPadded) = addYPadding(
            getPresenter().calculateRatesRange(
                range.minAsDouble, range.maxAsDouble
            )
        )
        // The padded bounds are written back into the measured range, which then becomes the
        // animation target.
        range.setMinMaxDouble(minPadded, maxPadded)

        val visibleRange = yAxis.visibleRange
        @Suppress("UNCHECKED_CAST")
        if (visibleRange.isRangeChangeSignificant(range, (yAxis.minimalZoomConstrain ?: 0.0) as Comparable<Double>)) {
            yAxis.animateVisibleRangeTo(range, if (animated) 500L else 0L)
        }
    }

    override fun createMarkerAnnotation(
        context: Context, markerLine: HorizontalLineAnnotation
    ): YAxisMarkerAnnotation {
        return CorridorMarkerAnnotation(context, markerLine)
    }

    override fun zoomToLatest() {
        super.zoomToLatest()
        resetQuoteOffset()
        // The visible window spans 67 time-frame intervals, the target date at 60% of it
        val timeDelta = getPresenter().currentTimeFrame().toMillis() * 67
        val from = getCurrentTargetDate().time.toDouble() - 0.6 * timeDelta
        setVisibleDateRange(DateRange().apply { setMinMaxDouble(from, timeDelta.toDouble() + from) }, false)
    }

    override fun zoomExtentsY() {
        // Passing true makes computeYRange measure across all series.
        refreshChart(true)
    }

    override fun createDateRange(timeFrame: TimeFrame): DateRange {
        val timeDelta = timeFrame.toMillis() * 67

        val currentXRange = xAxis.visibleRange
        val lastQuote = getPresenter().lastOhlcQuote()

        val xMaxTime: Double
        val xMinTime: Double

        // When the last quote is on screen, its relative horizontal position is kept as the width
        // changes. A quote a quarter of the way across stays a quarter of the way across the new
        // window.
        if (lastQuote != null && currentXRange.isValueWithinRange(lastQuote.createdAt)) {
            val timestamp = lastQuote.createdAt.time.toDouble()
            val leftSpacePercentage =
                (timestamp - currentXRange.minAsDouble) / currentXRange.diff.time
            val timeOnTheLeft = leftSpacePercentage * timeDelta
            xMinTime = timestamp - timeOnTheLeft
            xMaxTime = xMinTime + timeDelta.toDouble()
        } else if (getPresenter().isChartReady()) {
            // When the quote is off screen but the chart is ready, the new window keeps the centre
            // of the current one.
            xMinTime = (currentXRange.minAsDouble
                    + (currentXRange.diff.time - timeDelta) / 2.0)
            xMaxTime = xMinTime + timeDelta.toDouble()
        } else {
            // Same 60/40 split around the reference date as zoomToLatest.
            val referenceDate = getPresenter().lastQuoteDate().time.toDouble()
            xMinTime = referenceDate - (timeDelta * 0.6)
            xMaxTime = xMinTime + timeDelta.toDouble()
        }

        return DateRange(
            Date(xMinTime.roundToLong()), Date(xMaxTime.roundToLong())
        )
    }

    companion object {
        /**
         * A pixel value converted once from 10dp.
         */
        private val Y_PADDING_DP = dpToPx(10f)
    }
}

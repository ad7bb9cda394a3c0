/*
 * Supplies a chart surface with a date x axis, a percent-labelled y axis, x-only gesture
 * modifiers, one line series and last-quote annotations. Callers pass data through updateSeries,
 * which swaps the line's OHLC data series and moves the change observer onto it. On each update,
 * and on each later change to the attached series, the surface's axes, annotations and modifiers
 * that implement LastQuoteListener get the newest quote, and the x axis anchor date follows it.
 * updateSeries also sends the new time frame and the current x and y visible ranges to matching
 * members, but only once the line series has a parent surface.
 */
package CalviRio

import android.content.Context
import android.view.MotionEvent
import app.candles.TimeFrame
import extensions.resolveColor
import app.chart3.DateRangeChangeListener
import app.chart3.DirectionalPinchZoomModifier
import app.chart3.DirectionalZoomPanModifier
import app.chart3.LastOhlcQuoteDotAnnotation
import app.chart3.LastOhlcQuoteMarkerAnnotation
import app.chart3.LastQuoteLineAnnotation
import app.chart3.LastQuoteListener
import app.chart3.PaddedNumericAxis
import app.chart3.PercentLabelProvider
import app.chart3.ProvidedChartSurface
import app.chart3.RangeChangeListener
import app.chart3.TimeFrameDateAxis
import app.chart3.TimeFrameListener
import com.scichart.charting.Direction2D
import com.scichart.charting.model.dataSeries.IDataSeriesObserver
import com.scichart.charting.model.dataSeries.OhlcDataSeries
import com.scichart.charting.modifiers.IChartModifier
import com.scichart.charting.modifiers.ZoomExtentsModifier
import com.scichart.charting.visuals.ISciChartSurface
import com.scichart.charting.visuals.annotations.IAnnotation
import com.scichart.charting.visuals.renderableSeries.FastLineRenderableSeries
import com.scichart.charting.visuals.renderableSeries.IRenderableSeries
import com.scichart.data.model.DateRange
import com.scichart.data.model.DoubleRange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.chart.ohlc.createPenStyle
import app.chart.ohlc.getLastQuote
import resources.ResIdsGroup
import java.util.Date

class PredictionChart(context: Context, timeFrame: TimeFrame) : ProvidedChartSurface.AxesProvider,
    ProvidedChartSurface.ModifiersProvider, ProvidedChartSurface.SeriesProvider,
    ProvidedChartSurface.AnnotationsProvider {
    override val xAxis: TimeFrameDateAxis = TimeFrameDateAxis(context, timeFrame)
    override val yAxis: PaddedNumericAxis = PaddedNumericAxis(context, PercentLabelProvider())

    /**
     * Both gesture modifiers act only along the x direction, so pinching and dragging never change
     * the y axis range.
     */
    private val chartModifiers = listOf(
        createZoomPanModifier(),
        createXDragModifier(),
        createZoomExtentsModifier()
    )

    override val modifiers: List<IChartModifier> get() = chartModifiers

    private val lineSeries = FastLineRenderableSeries()

    /**
     * flowOf emits this one fixed list and then completes; new data reaches the chart by replacing
     * lineSeries.dataSeries, not through this flow.
     */
    private val renderableSeries = flowOf<List<IRenderableSeries>>(listOf(lineSeries))
    override val series: Flow<List<IRenderableSeries>> get() = renderableSeries

    private val annotationsFlow = flowOf<List<IAnnotation>>(
        listOf(
            LastQuoteLineAnnotation(context),
            LastOhlcQuoteDotAnnotation(context),
            LastOhlcQuoteMarkerAnnotation(context, PercentLabelProvider())
        )
    )
    override val annotations: Flow<List<IAnnotation>> get() = annotationsFlow

    init {
        // The line colour is the resource resolved against the given context, and the stroke
        // thickness is 2.0.
        lineSeries.setStrokeStyle(createPenStyle(context.resolveColor(ResIdsGroup.lineColor), 2.0f))
    }

    /**
     * Fires on any change to the attached series and reruns the last-quote updates; the cast
     * assumes every attached series has Date x and Double y values.
     */
    private val seriesObserver = IDataSeriesObserver { dataSeriesCore, _ ->
        updateAxesForSeries(dataSeriesCore as OhlcDataSeries<Date, Double>)
    }

    private fun updateAxesForSeries(dataSeries: OhlcDataSeries<Date, Double>) {
        val lastQuote = dataSeries.getLastQuote()

        // For an empty series no listener is called and the anchor date keeps its earlier value.
        if (lastQuote != null) {
            val parentSurface: ISciChartSurface? = lineSeries.parentSurface
            // Before the line series is attached to a surface, only the anchor date below is
            // updated.
            if (parentSurface != null) {
                listOf(parentSurface.xAxes, parentSurface.yAxes, parentSurface.annotations, parentSurface.chartModifiers)
                    .flatten()
                    .filterIsInstance<LastQuoteListener>()
                    .forEach {
                        it.onLastQuoteUpdated(lastQuote)
                    }
            }
            xAxis.anchorDate = lastQuote.createdAt
        }
    }

    private fun centerOnLastSeriesDate() {
        (lineSeries.dataSeries as? OhlcDataSeries<Date, Double>)?.let {
            // xMax is the largest x value in the series, so the view centres on the newest date.
            xAxis.centerOnDate(it.xMax as Date)
        }
    }

    // Double tap centres the x axis on the last data point instead of zooming to extents.
    private fun createZoomExtentsModifier() = object : ZoomExtentsModifier() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            centerOnLastSeriesDate()
            return true
        }
    }

    private fun createXDragModifier(): IChartModifier = DirectionalZoomPanModifier(Direction2D.XDirection)
    private fun createZoomPanModifier(): IChartModifier = DirectionalPinchZoomModifier(Direction2D.XDirection)

    fun updateSeries(dataSeries: OhlcDataSeries<Date, Double>, timeFrame: TimeFrame) {
        // Detaching from the old series first stops its later changes from driving this chart; the
        // safe call covers the first call, when no series is set yet.
        lineSeries.dataSeries?.removeObserver(seriesObserver)
        lineSeries.dataSeries = dataSeries
        lineSeries.dataSeries.addObserver(seriesObserver)

        // Runs at once so listeners get the new series' last quote without waiting for a data
        // change.
        updateAxesForSeries(dataSeries)

        val parentSurface: ISciChartSurface? = lineSeries.parentSurface

        if (parentSurface != null) {
            listOf(parentSurface.xAxes, parentSurface.yAxes, parentSurface.annotations, parentSurface.chartModifiers)
                .flatten()
                .filterIsInstance<TimeFrameListener>()
                .forEach { listener ->
                    listener.onTimeFrameChanged(timeFrame)
                }
        }

        if (parentSurface != null) {
            listOf(parentSurface.xAxes, parentSurface.yAxes, parentSurface.annotations, parentSurface.chartModifiers)
                .flatten()
                .filterIsInstance<DateRangeChangeListener>()
                .forEach { listener ->
                    val range = xAxis.visibleRange as DateRange
                    // The current visible range is passed as both the old and the new value, so
                    // listeners pick up the range even though it has not changed.
                    listener.onDateRangeChanged(range, range, false)
                }
        }

        if (parentSurface != null) {
            listOf(parentSurface.xAxes, parentSurface.yAxes, parentSurface.annotations, parentSurface.chartModifiers)
                .flatten()
                .filterIsInstance<RangeChangeListener>()
                .forEach { listener ->
                    val range = yAxis.visibleRange as DoubleRange
                    // The y axis follows the same pattern: its current visible range is reported
                    // as both old and new.
                    listener.onRangeChanged(range, range, false)
                }
        }
    }

    companion object
}

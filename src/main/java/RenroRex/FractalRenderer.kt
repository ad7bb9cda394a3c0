/*
 * Draws fractal markers as two scatter series on a chart, one fed by a HighFractal and one by a
 * LowFractal, both built from the configured period and time frame. Quotes go through appendQuotes
 * into each FractalSeriesData, while the scatter series only show data attached by setDownSeries
 * and setUpSeries, which clear calls. Settings change the marker colour and the stored period.
 * Marker size is recomputed from the visible candle spacing whenever quotes arrive or the surface
 * changes.
 */
package RenroRex

import com.lorremex.trading.R

import renvoDex.HighFractal
import renvoDex.LowFractal

import android.content.Context
import android.util.Size

import com.scichart.charting.visuals.pointmarkers.SpritePointMarker
import com.scichart.charting.visuals.renderableSeries.XyScatterRenderableSeries
import com.scichart.data.model.DateRange
import com.scichart.drawing.common.SolidBrushStyle

import app.chart.ohlc.DrawablePointMarker
import app.indicators.FractalSeriesData
import app.indicators.settings.ColorMarker
import app.candles.OhlcQuote
import app.candles.TimeFrame
import extensions.dimensionPixelSize

import com.lorremex.trading.modules.trading.charts.indicators.settings.FractalsSettings

import gpix5Nine14CvsMzKTEKnv7PAdmno.SimpleIndicatorChartConfig
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator

import kotlin.math.roundToInt

/**
 * The chart config holds the same two scatter series for the renderer's whole life; clear swaps
 * only the data they show.
 */
internal class FractalRenderer(
        override val id: Int,
        indicatorSettings: FractalsSettings,
        context: Context,
        private var timeFrame: TimeFrame,
) : Indicator {

    private val name = "fractals"

    private val downMarkers = XyScatterRenderableSeries()
    private val upMarkers = XyScatterRenderableSeries()
    private val renderableSeries = SimpleIndicatorChartConfig(listOf(downMarkers, upMarkers))

    private val markerWidth = context.dimensionPixelSize(R.dimen.fractalWidth)
    private val markerHeight = context.dimensionPixelSize(R.dimen.fractalHeight)
    private val aspectRatio = markerHeight.toFloat() / markerWidth.toFloat()

    /**
     * Declared before the series fields because property initializers run in order, and the create
     * functions read period.
     */
    private var period: Int = indicatorSettings.period

    private var downSeries: FractalSeriesData = createDownFractalSeries()
    private var upSeries: FractalSeriesData = createUpFractalSeries()

    private fun createDownFractalSeries(): FractalSeriesData {
        val fractal = HighFractal(period, false)
        return FractalSeriesData(
                fractal,
                timeFrame,
                -fractal.middleIndex.toDouble()
        )
    }

    private fun createUpFractalSeries(): FractalSeriesData {
        val fractal = LowFractal(period, false)
        return FractalSeriesData(
                fractal,
                timeFrame,
                -fractal.middleIndex.toDouble()
        )
    }

    private fun setDownSeries(value: FractalSeriesData) {
        downSeries = value
        // The scatter series takes the new data series here; processing quotes into a series that
        // was never attached draws nothing.
        downMarkers.dataSeries = downSeries.dataSeries
    }

    private fun setUpSeries(value: FractalSeriesData) {
        upSeries = value
        upMarkers.dataSeries = upSeries.dataSeries
    }

    init {
        // Point markers must exist before updateSettings runs, since setMarkerColor sets their
        // fill style.
        downMarkers.pointMarker = SpritePointMarker(DrawablePointMarker(context, R.drawable.fractal_dot_down))
        upMarkers.pointMarker = SpritePointMarker(DrawablePointMarker(context, R.drawable.fractal_dot_up))
        updateSettings(indicatorSettings)
        updateMarkerSizes()
    }

    private fun setMarkerColor(color: Int) {
        downMarkers.pointMarker.setFillStyle(SolidBrushStyle(color))
        upMarkers.pointMarker.setFillStyle(SolidBrushStyle(color))
    }

    override fun updateSettings(indicatorSettings: ColorMarker) {
        // Throws ClassCastException if passed any ColorMarker that is not FractalsSettings.
        indicatorSettings as FractalsSettings
        // The new period only reaches the fractal series once clear rebuilds them.
        period = indicatorSettings.period
        setMarkerColor(indicatorSettings.color)
    }

    override fun appendQuotes(ohlcs: List<OhlcQuote>) {
        // Resizes first, so markers follow any zoom or scroll that happened since the last batch.
        updateMarkerSizes()
        downSeries.processOhlcs(ohlcs)
        upSeries.processOhlcs(ohlcs)
    }

    override fun clear() {
        setDownSeries(createDownFractalSeries())
        setUpSeries(createUpFractalSeries())
    }

    override fun getChartConfig(): SimpleIndicatorChartConfig {
        return renderableSeries
    }

    override fun setTimeFrame(timeFrame: TimeFrame) {
        // Existing series keep the time frame they were built with until clear; computeMarkerSize
        // uses the new one at once.
        this.timeFrame = timeFrame
    }

    override fun getTitle(): String {
        return name
    }

    fun onSurfaceChanged() {
        updateMarkerSizes()
    }

    private fun updateMarkerSizes() {
        resizeMarker(downMarkers)
        resizeMarker(upMarkers)
    }

    private fun resizeMarker(renderableSeries: XyScatterRenderableSeries) {
        // Before the series is attached to a surface with both axes, there is nothing to measure,
        // so the size stays as it is.
        if (
                renderableSeries.parentSurface == null ||
                renderableSeries.xAxis == null ||
                renderableSeries.yAxis == null
                ) {
            return
        }
        val newMarkerSize = computeMarkerSize(
                renderableSeries.parentSurface.layoutWidth,
                renderableSeries.xAxis.visibleRange as DateRange,
                renderableSeries.yAxis.layoutWidth
        )
        val pointMarker = renderableSeries.pointMarker
        // Height is only rewritten together with width, since both come from the same computed
        // size.
        if (pointMarker.width != newMarkerSize.width) {
            pointMarker.width = newMarkerSize.width
            pointMarker.height = newMarkerSize.height
        }
    }

    private fun computeMarkerSize(
            parentSurfaceWidth: Int,
            xAxisVisibleRange: DateRange,
            yAxisLayoutWidth: Int
    ): Size {
        val xAxisVisibleRangeMillis = xAxisVisibleRange.diff.time
        val distanceInCandles = xAxisVisibleRangeMillis / timeFrame.toMillis()
        // Example: a 3,600,000 ms visible range at 60,000 ms per candle gives 60 candles; a 1080
        // px surface minus a 120 px y axis gives 960 / 60 = 16 px per candle.
        val width = (parentSurfaceWidth - yAxisLayoutWidth) / distanceInCandles.toDouble()
        // The width never drops below the resource width; with a 10 px minimum and an aspect ratio
        // of 1.5, 16 px wide gives a height of 24 px.
        val computedMarkerWidth = width.roundToInt().coerceAtLeast(markerWidth)
        val markerHeight = (computedMarkerWidth * aspectRatio).roundToInt()
        return Size(computedMarkerWidth, markerHeight)
    }

    companion object
}

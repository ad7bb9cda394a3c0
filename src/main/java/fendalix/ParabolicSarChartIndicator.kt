/*
 * Shows a parabolic SAR as square point markers on one line series, with the values coming from a
 * ParabolicSarIndicator wrapped in FractalSeriesData. Each appendQuotes call first resizes the
 * markers to the visible range and then passes the quotes to the current series data. Settings and
 * time-frame changes are stored in fields that createEmptySeriesData reads, so they reach the
 * calculation only when clear rebuilds the data.
 */
package fendalix

import android.content.Context
import android.graphics.Color
import app.candles.OhlcQuote
import app.candles.TimeFrame
import app.chart.ohlc.createPenStyle
import com.scichart.charting.visuals.pointmarkers.SquarePointMarker
import com.scichart.charting.visuals.renderableSeries.FastLineRenderableSeries
import com.scichart.data.model.DateRange
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.SimpleIndicatorChartConfig
import app.indicators.settings.ColorMarker
import app.indicators.settings.ParabolicSarSettings
import evdeVia.ParabolicSarIndicator
import app.indicators.FractalSeriesData
import kotlin.math.min

class ParabolicSarChartIndicator(
    override val id: Int,
    indicatorSettings: ParabolicSarSettings,
    private val context: Context,
    private var timeFrame: TimeFrame,
) : Indicator {

    companion object {}

    override fun getTitle(): String = "parabolic"

    private val lineSeries = FastLineRenderableSeries()
    private val seriesCollection = SimpleIndicatorChartConfig(listOf(lineSeries))
    /**
     * Marker size in pixels: six density units wide and one density unit high.
     */
    private val markerWidth = 6 * context.resources.displayMetrics.density
    private val markerHeight = context.resources.displayMetrics.density

    private var maxAcceleration : Float = indicatorSettings.maxAcceleration
    private var initialAcceleration : Float = indicatorSettings.initialAcceleration
    private var seriesData = createEmptySeriesData()

    init {
        // The connecting line gets a very thin pen, so the markers are what shows.
        lineSeries.strokeStyle = createPenStyle(Color.BLACK, .01f)
        lineSeries.pointMarker = SquarePointMarker()
        lineSeries.pointMarker.height = markerHeight.toInt()
        lineSeries.pointMarker.width = markerWidth.toInt()
        setMarkerColor(indicatorSettings.markerColor)
    }

    // Narrows the point markers as the visible time range grows
    private fun updateMarkerWidth() {
        if (lineSeries.xAxis != null) {
            // Only run when an x axis is attached, because the width depends on its visible date
            // range.
            val timeDiff = (lineSeries.xAxis.visibleRange as DateRange).diff.time
            // Example: if the visible range spans 120 time-frame periods, the count is 2, so the
            // width is half of markerWidth. Ranges under 60 periods give a value above
            // markerWidth, which min caps.
            val timeUnitCount = timeDiff / timeFrame.toMillis() / 60F
            val width = markerWidth / timeUnitCount
            val newWidth = min(width, markerWidth).toInt()
            if (lineSeries.pointMarker.width != newWidth) {
                lineSeries.pointMarker.width = newWidth
            }
        }
    }

    private fun setSeriesData(value : FractalSeriesData) {
        seriesData = value
        lineSeries.dataSeries = value.dataSeries
    }

    private fun setMarkerColor(color: Int) {
        lineSeries.pointMarker.strokeStyle = createPenStyle(color)
    }

    private fun createEmptySeriesData() : FractalSeriesData {
        val data = ParabolicSarIndicator(
            initialAcceleration.toDouble(),
            maxAcceleration.toDouble(),
        )
        return FractalSeriesData(data, timeFrame, -1.0)
    }

    override fun updateSettings(indicatorSettings: ColorMarker){
        // The cast assumes callers pass ParabolicSarSettings. The acceleration values only apply
        // after the next clear, but the marker color changes at once.
        val settings = (indicatorSettings as ParabolicSarSettings)
        maxAcceleration = settings.maxAcceleration
        initialAcceleration = settings.initialAcceleration
        setMarkerColor(settings.markerColor)
    }

    override fun getChartConfig(): SimpleIndicatorChartConfig = seriesCollection

    override fun appendQuotes(ohlcs: List<OhlcQuote>) {
        updateMarkerWidth()
        seriesData.processOhlcs(ohlcs)
    }

    override fun clear() {
        // A new data object drops all past quotes, and lineSeries is pointed at its data series.
        setSeriesData(createEmptySeriesData())
    }

    override fun setTimeFrame(timeFrame: TimeFrame) {
        this.timeFrame = timeFrame
    }
}

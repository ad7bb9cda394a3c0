/*
 * Draws one line whose points come from a FractalSeriesData fed by a LastCloseIndicator and
 * shifted by the negated configured offset. Quotes flow from appendQuotes into that data series.
 * clear and applySettings discard it and build a new one from the current displacement and time
 * frame.
 */
package app.indicators.prilelor

import app.candles.OhlcQuote
import app.candles.TimeFrame
import app.chart.ohlc.createPenStyle
import app.prilelor.LastCloseIndicator
import app.indicators.FractalSeriesData
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.SimpleIndicatorChartConfig
import app.indicators.settings.ColorMarker
import app.indicators.settings.PrilelorLaggingLineSettings
import app.indicators.settings.PrilelorSettings
import com.scichart.charting.visuals.renderableSeries.FastLineRenderableSeries

class PrilelorLine(
    override val id: Int,
    lineSettings: PrilelorLaggingLineSettings,
    private var timeFrame: TimeFrame,
) : Indicator {
    private val name = "prilelor"
    private val lineSeries = FastLineRenderableSeries()
    private val renderableSeries: SimpleIndicatorChartConfig = SimpleIndicatorChartConfig(listOf(lineSeries))
    /**
     * The offset is negated, so an offset of 26 gives a displacement of -26.0.
     */
    private var displacement = -lineSettings.offset.toDouble()

    init {
        applyColor(lineSettings.color)
    }

    /**
     * Declared after displacement and timeFrame so both are already set when it is built, since
     * property initializers run top to bottom.
     */
    private var dataSeries = createDataSeries()

    private fun createDataSeries(): FractalSeriesData {
        return FractalSeriesData(LastCloseIndicator(), timeFrame, displacement)
    }

    private fun replaceDataSeries(value: FractalSeriesData) {
        dataSeries = value
        lineSeries.dataSeries = dataSeries.dataSeries
    }

    private fun applyColor(color: Int) {
        lineSeries.strokeStyle = color.createPenStyle()
    }

    /**
     * Only checks the settings type; this line's own options change through applySettings.
     */
    override fun updateSettings(indicatorSettings: ColorMarker) {
        indicatorSettings as PrilelorSettings
    }

    override fun appendQuotes(ohlcs: List<OhlcQuote>) {
        dataSeries.processOhlcs(ohlcs)
    }

    override fun clear() {
        replaceDataSeries(createDataSeries())
    }

    override fun getChartConfig(): SimpleIndicatorChartConfig = renderableSeries

    /**
     * Takes effect only when the next data series is created, because timeFrame is read only in
     * createDataSeries.
     */
    override fun setTimeFrame(timeFrame: TimeFrame) {
        this.timeFrame = timeFrame
    }

    fun applySettings(lineSettings: PrilelorLaggingLineSettings) {
        // Set before clear so the rebuilt series uses the new shift; quotes already processed are
        // dropped and must be appended again.
        this.displacement = -lineSettings.offset.toDouble()
        applyColor(lineSettings.color)
        clear()
    }

    override fun getTitle(): String = name
}

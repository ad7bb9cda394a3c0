/*
 * Shows the calculator's output as a column chart. A FractalSeriesData wraps a new
 * AwesomeCalculator built from the current periods and time frame, and appendQuotes() sends quotes
 * through it. AwesomePaletteProvider colors the bars, and every color gets 0.6 alpha first.
 * updateSettings() and setTimeFrame() only store the new values. A new series, built by clear(),
 * is the only thing that picks them up.
 */
package indicators.awesome

import com.lorremex.trading.R

import app.candles.OhlcQuote
import app.candles.TimeFrame

import app.chart.legend.LegendMarkerItem
import app.chart.legend.LegendVo

import app.indicators.FractalSeriesData

import app.indicators.settings.AwesomeSettings
import app.indicators.settings.ColorMarker

import com.scichart.charting.visuals.renderableSeries.FastColumnRenderableSeries
import com.scichart.drawing.utility.ColorUtil

import gpix5Nine14CvsMzKTEKnv7PAdmno.AxisConfig
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.IndicatorChartConfig
import gpix5Nine14CvsMzKTEKnv7PAdmno.TechnicalIndicatorChartConfig

import kotlin.math.pow

class AwesomeIndicator(override val id: Int, indicatorSettings: AwesomeSettings, private var timeFrame: TimeFrame) :
    Indicator {

    companion object {
        const val DECIMALS = 8
        private val MIN_TICK = (10.0).pow(-10)
    }

    override fun getTitle(): String = "awesome"

    private val columnSeries = FastColumnRenderableSeries()
    /**
     * Property initializers run in declaration order, so these must stay above series, whose
     * initializer reads them through createSeries().
     */
    private var fastPeriod = indicatorSettings.fastPeriod
    private var slowPeriod = indicatorSettings.slowPeriod

    private val palette = AwesomePaletteProvider(
        indicatorSettings.positiveBarColor.withAlpha(),
        indicatorSettings.negativeBarColor.withAlpha(),
        indicatorSettings.transitionBarColor.withAlpha()
    )

    /**
     * The setter is not called for this initial value. Later assignments also point columnSeries
     * at the new data series.
     */
    private var series = createSeries()
        set(value) {
            field = value

            columnSeries.dataSeries = value.dataSeries
        }

    private fun Int.withAlpha() =
        ColorUtil.argb(this, .6f)

    init {
        columnSeries.paletteProvider = palette
        columnSeries.dataPointWidth = .8

        // Applies the constructor settings once more through the same path used for later updates.
        updateSettings(indicatorSettings)
    }

    private fun createSeries() = FractalSeriesData(
        dataSource = AwesomeCalculator(fastPeriod, slowPeriod),
        timeFrame = timeFrame
    )

    override fun updateSettings(indicatorSettings: ColorMarker) {
        // The cast throws ClassCastException for any other ColorMarker. After it,
        // indicatorSettings is smart-cast, so the period and color fields can be read.
        indicatorSettings as AwesomeSettings

        fastPeriod = indicatorSettings.fastPeriod
        slowPeriod = indicatorSettings.slowPeriod

        // Only the upper and lower colors can change. The transition color keeps the value it was
        // given at construction.
        palette.setColors(
            indicatorSettings.positiveBarColor.withAlpha(),
            indicatorSettings.negativeBarColor.withAlpha()
        )
    }

    override fun appendQuotes(ohlcs: List<OhlcQuote>) {
        series.processOhlcs(ohlcs)
    }

    /**
     * The old calculator's accumulated averages are discarded. The replacement uses whatever
     * periods and time frame are stored now.
     */
    override fun clear() {
        series = createSeries()
    }

    override fun getChartConfig(): IndicatorChartConfig {
        val items = listOf(
            LegendMarkerItem(null, "$fastPeriod, $slowPeriod")
        )
        val legendVo = LegendVo(R.string.awesome, items)

        return TechnicalIndicatorChartConfig(
            renderableSeriesList = listOf(columnSeries),
            legend = legendVo,
            yAxisConfig = AxisConfig(MIN_TICK, "0", ticks = listOf(0.0)),
        )
    }

    override fun reload(ohlcs: List<OhlcQuote>?) {
        super.reload(ohlcs)
    }

    override fun setTimeFrame(timeFrame: TimeFrame) {
        this.timeFrame = timeFrame
    }

    override fun onReleased() {
        super.onReleased()
    }

}

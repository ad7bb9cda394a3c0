package bollinger

import app.candles.OhlcQuote
import app.candles.TimeFrame
import app.chart.ohlc.createPenStyle
import app.indicators.SingleAlgorithmIndicator
import app.indicators.settings.BollingerBandsSettings
import app.indicators.settings.ColorMarker
import com.scichart.charting.visuals.renderableSeries.FastLineRenderableSeries
import evdeVia.Queue
import evdeVia.RollingWindow
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.SimpleIndicatorChartConfig
import indicators.asQueue
import indicators.movingaverage.createMovingAverage

/**
 * Bollinger bands over the main chart: the middle line is the settings' moving average of the
 * price; the upper and lower bands lie the given number of standard deviations of the last period
 * prices above and below their mean.
 */
class BollingerIndicator(
    override val id: Int,
    indicatorSettings: BollingerBandsSettings,
    private var timeFrame: TimeFrame,
) : Indicator {

    private val upperSeries = FastLineRenderableSeries()
    private val middleSeries = FastLineRenderableSeries()
    private val lowerSeries = FastLineRenderableSeries()
    private val chartConfig = SimpleIndicatorChartConfig(listOf(upperSeries, middleSeries, lowerSeries))

    private var settings = indicatorSettings
    private var lines = createLines()

    init {
        updateSettings(indicatorSettings)
    }

    private fun createLines(): List<SingleAlgorithmIndicator> {
        val average = settings.movingAverageSettings
        val middle = average.type.createMovingAverage(average.period).asQueue()
        return listOf(
            Band(average.period, settings.deviation.toDouble()),
            middle,
            Band(average.period, -settings.deviation.toDouble()),
        ).map { SingleAlgorithmIndicator(it, timeFrame, average.ohlcCalculationPrice, average.offset.toDouble()) }
    }

    private fun setLines(value: List<SingleAlgorithmIndicator>) {
        lines = value
        listOf(upperSeries, middleSeries, lowerSeries).zip(value) { series, line -> series.dataSeries = line.dataSeries }
    }

    override fun updateSettings(indicatorSettings: ColorMarker) {
        indicatorSettings as BollingerBandsSettings
        // The periods and deviation reach the lines when clear() rebuilds them.
        settings = indicatorSettings
        upperSeries.strokeStyle = createPenStyle(indicatorSettings.colorUp)
        middleSeries.strokeStyle = createPenStyle(indicatorSettings.movingAverageSettings.color)
        lowerSeries.strokeStyle = createPenStyle(indicatorSettings.colorDown)
    }

    override fun appendQuotes(ohlcs: List<OhlcQuote>) {
        lines.forEach { it.processOhlcs(ohlcs) }
    }

    override fun clear() {
        setLines(createLines())
    }

    override fun getChartConfig(): SimpleIndicatorChartConfig = chartConfig

    override fun setTimeFrame(timeFrame: TimeFrame) {
        this.timeFrame = timeFrame
    }

    override fun getTitle(): String = "bollinger_bands"

    /** The mean of the last period prices plus deviations standard deviations; none until the window is full. */
    private class Band(period: Int, private val deviations: Double) : Queue<Double, Double> {
        private val window = RollingWindow(period)

        override fun add(value: Double) = window.addValue(value)

        override fun push(value: Double) = window.replaceLast(value)

        override fun peek(): Double? =
            if (window.isFull()) window.average() + deviations * window.standardDeviation() else null
    }
}

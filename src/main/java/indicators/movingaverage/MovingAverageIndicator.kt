/*
 * Draws one moving-average line on a chart. The settings choose the price source, average type,
 * period and offset, and createDataSeries builds a SingleAlgorithmIndicator from them. A single
 * FastLineRenderableSeries shows that object's data series, and appendQuotes feeds quotes into it.
 * updateSettings and setTimeFrame only store the new values, which reach the calculation once
 * clear() rebuilds the data object and binds it to the line.
 */
package indicators.movingaverage

import app.candles.OhlcQuote
import app.candles.TimeFrame
import app.chart.ohlc.createPenStyle
import app.indicators.SingleAlgorithmIndicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator
import indicators.asQueue
import gpix5Nine14CvsMzKTEKnv7PAdmno.SimpleIndicatorChartConfig
import app.indicators.settings.ColorMarker
import app.indicators.settings.MovingAverageSettings
import com.scichart.charting.visuals.renderableSeries.FastLineRenderableSeries
import com.scichart.drawing.utility.ColorUtil
import indicators.movingaverage.MovingAverageType.DEMA
import indicators.movingaverage.MovingAverageType.EMA
import indicators.movingaverage.MovingAverageType.HMA
import indicators.movingaverage.MovingAverageType.SMA
import indicators.movingaverage.MovingAverageType.SMMA
import indicators.movingaverage.MovingAverageType.TEMA
import indicators.movingaverage.MovingAverageType.TMA
import indicators.movingaverage.MovingAverageType.VIDYA
import indicators.movingaverage.MovingAverageType.WMA
import indicators.movingaverage.MovingAverageType.WWMA

class MovingAverageIndicator(
        override val id: Int,
        indicatorSettings: MovingAverageSettings,
        private var timeFrame: TimeFrame
) : Indicator {

    private val series = FastLineRenderableSeries()
    private val seriesCollection = SimpleIndicatorChartConfig(listOf(series))

    private var priceSource = indicatorSettings.ohlcCalculationPrice

    private var maType = indicatorSettings.type

    /**
     * Holds the settings' offset, which createDataSeries passes as the offset argument; shift
     * below holds the settings' period and sizes the algorithm.
     */
    private var period = indicatorSettings.offset

    private var shift = indicatorSettings.period

    /**
     * Computed once, from maType at first access, so a later change of maType through
     * updateSettings leaves the title as it was.
     */
    private val analyticsTitle by lazy(::getAnalyticsName)

    override fun getTitle(): String = analyticsTitle

    /**
     * Placed after the fields it reads, because property initializers run in declaration order.
     * This object is not attached to series here; only setData makes that link.
     */
    private var data: SingleAlgorithmIndicator = createDataSeries()

    init {
        applyColor(indicatorSettings.color)
    }

    override fun getChartConfig(): SimpleIndicatorChartConfig = seriesCollection

    override fun setTimeFrame(timeFrame: TimeFrame) {
        this.timeFrame = timeFrame
    }

    private fun getAnalyticsName(): String = when (maType) {
        SMA -> "moving_average"
        EMA -> "ema"
        WMA -> "wma"
        VIDYA -> "vidya"
        WWMA -> "wwma"
        TMA -> "tma"
        HMA -> "hma"
        DEMA -> "dema"
        TEMA -> "tema"
        SMMA -> "smma"
    }

    companion object {}

    private fun createDataSeries() =
            SingleAlgorithmIndicator(
                    algorithm = maType.createMovingAverage(shift).asQueue(),
                    timeFrame = timeFrame,
                    ohlcCalculationPrice = priceSource,
                    offset = period.toDouble()
            )

    private fun setData(value: SingleAlgorithmIndicator) {
        data = value
        series.dataSeries = value.dataSeries
    }

    override fun clear() {
        setData(createDataSeries())
    }

    /**
     * Throws ClassCastException for any other ColorMarker type. Only the color applies at once;
     * the other values are used by the next createDataSeries call, which happens in clear().
     */
    override fun updateSettings(indicatorSettings: ColorMarker) {
        indicatorSettings as MovingAverageSettings

        priceSource = indicatorSettings.ohlcCalculationPrice
        maType = indicatorSettings.type
        shift = indicatorSettings.period
        period = indicatorSettings.offset

        applyColor(indicatorSettings.color)
    }

    /**
     * Quotes go only to the current data object; clear() replaces it, so earlier quotes are not
     * carried over.
     */
    override fun appendQuotes(ohlcs: List<OhlcQuote>) {
        data.processOhlcs(ohlcs)
    }

    private fun applyColor(color: Int) {
        val resultColor = ColorUtil.argb(color, 0.6f)
        series.strokeStyle = createPenStyle(resultColor)
    }
}

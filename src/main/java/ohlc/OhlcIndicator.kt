/*
 * Draws price quotes as candlesticks on a SciChart chart for the Indicator interface. Up and down
 * candle colors are resolved from context resources once, at construction. Quotes go to an
 * OhlcSeries built for the current time frame, and clearing builds a fresh series and binds its
 * data to the candlestick renderable.
 */
package ohlc

import android.content.Context
import app.candles.OhlcQuote
import app.candles.TimeFrame
import app.logo.withAlphaFraction
import com.scichart.charting.visuals.renderableSeries.FastCandlestickRenderableSeries
import com.scichart.drawing.common.SolidBrushStyle
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.SimpleIndicatorChartConfig
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import app.indicators.OhlcSeries
import app.indicators.settings.ColorMarker
import app.chart.ohlc.createPenStyle
import extensions.resolveColor
import candles.OhlcSmoothingQueue as OhlcPriceTracker

class OhlcIndicator(
    override val id: Int,
    private var timeFrame: TimeFrame,
    context: Context
): Indicator {

    private val name = ""

    private val candlestickSeries = FastCandlestickRenderableSeries()

    private val seriesCollection = SimpleIndicatorChartConfig(listOf(candlestickSeries))

    private var _series: OhlcSeries = createSeries()
    /**
     * Assigning through this setter also rebinds the candlestick renderable to the new series'
     * data series.
     */
    private var series: OhlcSeries
        get() = _series
        set(value) {
            _series = value
            candlestickSeries.dataSeries = value.dataSeries
        }


    init {
        val upColor = context.resolveColor(ResIdsGroupE.upColor)
        val downColor = context.resolveColor(ResIdsGroupE.downColor)
        candlestickSeries.run {
            // Each candle takes 0.45 of the horizontal space given to one data point.
            dataPointWidth = 0.45
            fillUpBrushStyle = SolidBrushStyle(upColor.withAlphaFraction(1f))
            strokeUpStyle = upColor.createPenStyle()
            fillDownBrushStyle = SolidBrushStyle(downColor.withAlphaFraction(1f))
            strokeDownStyle = downColor.createPenStyle()
        }
    }

    /**
     * Reads timeFrame when called, so a change made by setTimeFrame reaches the series only on the
     * next clear.
     */
    private fun createSeries() = OhlcSeries(OhlcPriceTracker(), timeFrame, 0.0)

    override fun updateSettings(indicatorSettings: ColorMarker) {
    }

    override fun getTitle() = name

    override fun getChartConfig() = seriesCollection

    override fun appendQuotes(ohlcs: List<OhlcQuote>) {
        series.setData(ohlcs)
    }

    override fun clear() {
        series = createSeries()
    }

    override fun setTimeFrame(timeFrame: TimeFrame) {
        // Only stored here, so the current series keeps its old time frame.
        this.timeFrame = timeFrame
    }

    companion object
}

/*
 * Draws fractal chaos bands as one band series whose upper and lower lines come from a
 * high-fractal and a low-fractal indicator combined in an OhlcPriceDualIndicator. Quotes passed to
 * appendQuotes flow into that combined indicator, whose data series backs the band series returned
 * by getChartConfig. Settings changes restyle the series at once, while a new period or time frame
 * reaches the data only when clear builds a fresh indicator.
 */
package pellalix

import app.candles.OhlcQuote
import app.candles.TimeFrame
import app.chart.ohlc.createPenStyle
import app.indicators.OhlcPriceDualIndicator
import app.indicators.settings.ColorMarker
import com.lorremex.trading.modules.trading.charts.indicators.settings.FractalChaosBandsSettings
import com.scichart.charting.visuals.renderableSeries.FastBandRenderableSeries
import com.scichart.drawing.common.SolidBrushStyle
import com.scichart.drawing.utility.ColorUtil
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.SimpleIndicatorChartConfig
import renvoDex.HighFractalIndicator
import renvoDex.LowFractalIndicator

class FractalChaosBands(
    override val id: Int,
    indicatorSettings: FractalChaosBandsSettings,
    private var timeFrame: TimeFrame,
) : Indicator {
    private val key = "fractal_chaos_bands"
    private val bandSeries = FastBandRenderableSeries()
    private val seriesCollection = SimpleIndicatorChartConfig(listOf(bandSeries))
    /**
     * Holds the fractal period, not a color, and must be declared before bandData because
     * createBandData reads it while the object is being initialized.
     */
    private var colorSetting: Int = indicatorSettings.period
    private var bandData: OhlcPriceDualIndicator = createBandData()

    init {
        updateSettings(indicatorSettings)
    }

    /**
     * Swapping the indicator also rebinds the series, so the chart shows the new indicator's data
     * instead of the old one's.
     */
    private fun setBandData(value: OhlcPriceDualIndicator) {
        bandData = value
        bandSeries.dataSeries = value.getDataSeries()
    }

    private fun toBandColor(color: Int) =
        ColorUtil.argb(color, 0.6f)

    /**
     * Alpha 0.08 gives a faint channel fill, and 0 is the fully transparent ARGB value used when
     * the fill is turned off.
     */
    private fun channelFillColor(isChannelFill: Boolean, channelColor: Int) =
        if (isChannelFill) ColorUtil.argb(channelColor, 0.08f) else 0

    private fun createBandData() = OhlcPriceDualIndicator(
        HighFractalIndicator(colorSetting),
        LowFractalIndicator(colorSetting),
        timeFrame,
    )

    /**
     * The new period is stored but bandData is not rebuilt, so it takes effect only after the next
     * clear.
     */
    override fun updateSettings(indicatorSettings: ColorMarker) {
        with(indicatorSettings as FractalChaosBandsSettings) {
            colorSetting = period

            val upColor = toBandColor(upColor)
            bandSeries.strokeStyle = createPenStyle(upColor)

            val downColor = toBandColor(downColor)
            bandSeries.strokeY1Style = createPenStyle(downColor)

            val fillColor = channelFillColor(isChannelFill, channelColor)
            bandSeries.fillBrushStyle = SolidBrushStyle(fillColor)
            // Both fill brushes get the same color, so the channel looks the same whichever line
            // lies on top.
            bandSeries.fillY1BrushStyle = SolidBrushStyle(fillColor)
        }
    }

    override fun getChartConfig() = seriesCollection

    override fun appendQuotes(ohlcs: List<OhlcQuote>) {
        bandData.processOhlcs(ohlcs)
    }

    override fun clear() {
        setBandData(createBandData())
    }

    override fun reload(list: List<OhlcQuote>?) {
        super.reload(list)
    }

    /**
     * Only stored here, so the current indicator keeps its old time frame until clear calls
     * createBandData.
     */
    override fun setTimeFrame(timeFrame: TimeFrame) {
        this.timeFrame = timeFrame
    }

    override fun getTitle() = key

    override fun onReleased() {
        super.onReleased()
    }

    companion object
}

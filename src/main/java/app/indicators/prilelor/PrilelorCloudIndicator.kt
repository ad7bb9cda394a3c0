/*
 * Draws a shaded band between two computed price series, built from the periods and colours in a
 * PrilelorSettings. An OhlcPriceDualIndicator, fed by a PrilelorMidpoint and a
 * HalfHighLowAverageIndicator, computes the data as quotes arrive through appendQuotes. The
 * FastBandRenderableSeries holds the styling and is exposed through getChartConfig. Only clear()
 * builds a fresh computation from the stored settings and time frame and hands its data series to
 * the band, so a time-frame change takes effect only after clear() runs.
 */
package app.indicators.prilelor

import app.candles.OhlcQuote
import app.candles.TimeFrame
import app.chart.ohlc.createPenStyle
import app.indicators.OhlcPriceDualIndicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.SimpleIndicatorChartConfig
import app.indicators.settings.ColorMarker
import app.indicators.settings.PrilelorCloudLineSettings
import app.indicators.settings.PrilelorSettings
import app.prilelor.HalfHighLowAverageIndicator
import app.prilelor.PrilelorMidpoint
import com.scichart.charting.visuals.renderableSeries.FastBandRenderableSeries
import com.scichart.drawing.common.SolidBrushStyle
import com.scichart.drawing.utility.ColorUtil

class PrilelorCloudIndicator(override val id: Int, private val prilelorSettings: PrilelorSettings, private var timeFrame: TimeFrame) : Indicator {

    private val bandSeries = FastBandRenderableSeries()
    private val seriesCollection = SimpleIndicatorChartConfig(listOf(bandSeries))

    /**
     * Property initializers and init run in declaration order, so this is built before init styles
     * the band. The band's dataSeries is first assigned by clear(), not here.
     */
    private var cloudData = createCloudData()

    override fun getTitle() = "prilelor"

    override fun setTimeFrame(timeFrame: TimeFrame) {
        this.timeFrame = timeFrame
    }

    init {
        applySettings(prilelorSettings.leadingSpanPeriodSettings)
    }

    private fun createCloudData(): OhlcPriceDualIndicator =
            OhlcPriceDualIndicator(PrilelorMidpoint(prilelorSettings.conversionLineSettings.period, prilelorSettings.baseLineSettings.period),
                    HalfHighLowAverageIndicator(prilelorSettings.leadingSpanPeriodSettings.period), timeFrame, prilelorSettings.baseLineSettings.period.toDouble())

    /**
     * This is the only place the band's dataSeries is replaced, which keeps cloudData and the band
     * pointing at the same computation.
     */
    private fun setCloudData(value : OhlcPriceDualIndicator) {
        cloudData = value
        bandSeries.dataSeries = value.getDataSeries()
    }

    private fun applySettings(cloudSettings: PrilelorCloudLineSettings){
        // Fills use 15% alpha, and the colours cross over: the Y fill and Y1 stroke take colorB,
        // while the Y1 fill and Y stroke take colorA.
        bandSeries.fillBrushStyle = SolidBrushStyle(ColorUtil.argb(cloudSettings.colorB, 0.15f))
        bandSeries.fillY1BrushStyle = SolidBrushStyle(ColorUtil.argb(cloudSettings.colorA, 0.15f))

        bandSeries.strokeStyle = createPenStyle(cloudSettings.colorA)
        bandSeries.strokeY1Style = createPenStyle(cloudSettings.colorB)
    }

    override fun updateSettings(indicatorSettings: ColorMarker) {
        // The cast throws ClassCastException for any other ColorMarker. Only colours are reapplied
        // here: periods stay those captured at construction, because createCloudData always reads
        // the constructor's prilelorSettings.
        applySettings(((indicatorSettings) as PrilelorSettings).leadingSpanPeriodSettings)
    }

    override fun appendQuotes(ohlcs: List<OhlcQuote>) {
        cloudData.processOhlcs(ohlcs)
    }

    override fun clear() {
        setCloudData(createCloudData())
    }

    override fun getChartConfig() = seriesCollection

    companion object {
        const val DEFAULT_DISPLACEMENT = 8
    }
}

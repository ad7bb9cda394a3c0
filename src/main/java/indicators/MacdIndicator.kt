/*
 * Draws a MACD panel as two line series and a horizontal zero line. Each series is fed by its own
 * SingleAlgorithmIndicator: one is built from EmaPair and the other from Macd, and both read the
 * same quotes. The current period, price source and time frame fields are read only when these
 * holders are created. New values therefore reach the lines only after clear() rebuilds them.
 * appendQuotes pushes each batch into both holders, and getChartConfig hands the series, zero
 * line, legend and a zero-centred axis setup to the chart.
 */
package indicators

import app.indicators.SingleAlgorithmIndicator
import android.content.Context
import app.candles.OhlcQuote
import app.candles.TimeFrame
import kotlinx.coroutines.flow.flowOf
import com.scichart.charting.visuals.annotations.HorizontalLineAnnotation
import com.scichart.charting.visuals.renderableSeries.FastLineRenderableSeries
import com.scichart.drawing.utility.ColorUtil
import gpix5Nine14CvsMzKTEKnv7PAdmno.AxisConfig
import gpix5Nine14CvsMzKTEKnv7PAdmno.CenteredVisibleRangeListener
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.TechnicalIndicatorChartConfig
import extensions.getColor
import kotlin.math.pow
import app.chart.legend.LegendMarkerItem
import app.chart.legend.LegendVo
import macd.MacdLine as EmaPair
import macd.Macd
import indicators.movingaverage.MovingAverageType
import indicators.movingaverage.PriceSource
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import com.lorremex.trading.R
import app.indicators.settings.ColorMarker
import app.indicators.settings.MacdSettings
import app.chart.ohlc.createPenStyle

class MacdIndicator(
    override val id: Int,
    indicatorSettings: MacdSettings,
    context: Context,
    timeFrame: TimeFrame
) : Indicator {
    companion object {
        /**
         * Equals 1e-10 and is passed as the first AxisConfig argument in getChartConfig.
         */
        private val EPSILON = 10.0.pow(-10)
    }

    private var timeFrame: TimeFrame = timeFrame
    override fun getTitle(): String = "macd"
    private val macdSeries = FastLineRenderableSeries()
    private val signalSeries = FastLineRenderableSeries()
    private var fastPeriod: Int = indicatorSettings.fastPeriod
    private var slowPeriod: Int = indicatorSettings.slowPeriod
    private var signalPeriod: Int = indicatorSettings.signalPeriod
    private var priceSource: PriceSource = indicatorSettings.priceSource
    private var seriesMode: MovingAverageType = indicatorSettings.seriesMode
    /**
     * Fixed at y = 0 and stroked in the grid line colour with alpha 0.5.
     */
    private val zeroLine: HorizontalLineAnnotation = HorizontalLineAnnotation(context).apply {
        y1 = 0.0
        stroke = createPenStyle(color = ColorUtil.argb(getColor(context, ResIdsGroupE.gridLineColor), 0.5f))
    }
    /**
     * Built from the constructor settings; macdSeries only gets its dataSeries assigned through
     * setMacdData, which clear() calls.
     */
    private var macdData: SingleAlgorithmIndicator = createMacdData()
    private var signalData: SingleAlgorithmIndicator = createSignalData()

    /**
     * Backed by the series stroke style rather than a field, so reading returns the pen colour the
     * series currently holds, and setting replaces the whole pen.
     */
    private var signalColor: Int
        get() = signalSeries.strokeStyle.color
        set(color) {
            signalSeries.strokeStyle = createPenStyle(color = color)
        }

    /**
     * Swaps the holder and repoints the series at its dataSeries in one step, so the line draws
     * what appendQuotes feeds.
     */
    private fun setSignalData(signalData: SingleAlgorithmIndicator) {
        this.signalData = signalData
        signalSeries.dataSeries = signalData.dataSeries
    }

    private var macdColor: Int
        get() = macdSeries.strokeStyle.color
        set(color) {
            macdSeries.strokeStyle = createPenStyle(color = color)
        }

    /**
     * Must run after both series are initialised, because the colour setters write into their
     * stroke styles.
     */
    init {
        macdColor = indicatorSettings.macdColor
        signalColor = indicatorSettings.signalColor
    }

    private fun setMacdData(macdData: SingleAlgorithmIndicator) {
        this.macdData = macdData
        macdSeries.dataSeries = macdData.dataSeries
    }

    private fun createMacdData(): SingleAlgorithmIndicator = SingleAlgorithmIndicator(EmaPair(fastPeriod, slowPeriod), timeFrame, priceSource)

    private fun createSignalData(): SingleAlgorithmIndicator {
        return SingleAlgorithmIndicator(Macd(fastPeriod, slowPeriod, signalPeriod), timeFrame, priceSource)
    }

    /**
     * The cast throws ClassCastException for any other ColorMarker. Colours apply at once; periods
     * and price source are only stored and shape the holders built on the next clear().
     */
    override fun updateSettings(indicatorSettings: ColorMarker) {
        indicatorSettings as MacdSettings
        fastPeriod = indicatorSettings.fastPeriod
        slowPeriod = indicatorSettings.slowPeriod
        signalPeriod = indicatorSettings.signalPeriod
        macdColor = indicatorSettings.macdColor
        signalColor = indicatorSettings.signalColor
        priceSource = indicatorSettings.priceSource
        seriesMode = indicatorSettings.seriesMode
    }

    /**
     * Both holders receive the same batch, so the two lines are computed over identical quotes.
     */
    override fun appendQuotes(ohlcs: List<OhlcQuote>) {
        macdData.processOhlcs(ohlcs)
        signalData.processOhlcs(ohlcs)
    }

    /**
     * Drops accumulated values by building fresh holders from the current fields, which is also
     * how changed settings and time frame take effect.
     */
    override fun clear() {
        setMacdData(createMacdData())
        setSignalData(createSignalData())
    }

    override fun getChartConfig(): TechnicalIndicatorChartConfig {
        // With fast 12, slow 26 and signal 9, the labels read "12, 26" and "9".
        val legendItems = listOf(
            LegendMarkerItem(macdColor, "$fastPeriod, $slowPeriod"),
            LegendMarkerItem(signalColor, signalPeriod.toString())
        )
        // The annotation flow emits the zero line once; the axis has a single tick at 0 and uses
        // CenteredVisibleRangeListener(0.0).
        return TechnicalIndicatorChartConfig(
            listOf(macdSeries, signalSeries),
            flowOf(listOf(zeroLine)),
            LegendVo(R.string.indicator_macd, legendItems),
            AxisConfig(
                EPSILON,
                "0",
                ticks = listOf(0.0),
                visibleRangeProvider = CenteredVisibleRangeListener(0.0)
            )
        )
    }

    /**
     * Only stores the value; existing holders keep their time frame until clear() recreates them.
     */
    override fun setTimeFrame(timeFrame: TimeFrame) {
        this.timeFrame = timeFrame
    }
}

/*
 * Draws a momentum line on a chart by feeding quotes into a FractalSeriesData built from a
 * MomentumCalculator with the current period and time frame. Settings supply the period and the
 * stroke colour, and the colour is stored only in the series' pen style. appendQuotes passes
 * quotes to the current data, while clear swaps in fresh data and attaches its data series to the
 * line.
 */
package momentum

import calculators.MomentumCalculator
import app.candles.OhlcQuote
import app.candles.TimeFrame
import app.indicators.FractalSeriesData
import com.scichart.charting.visuals.renderableSeries.FastLineRenderableSeries
import gpix5Nine14CvsMzKTEKnv7PAdmno.AxisConfig
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.TechnicalIndicatorChartConfig
import app.chart.legend.LegendMarkerItem
import app.chart.legend.LegendVo
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import com.lorremex.trading.R
import app.indicators.settings.ColorMarker
import app.indicators.settings.MomentumSettings
import app.chart.ohlc.createPenStyle
import kotlinx.coroutines.flow.flowOf
import kotlin.math.pow

class MomentumIndicator (override val id: Int, momentumSettings: MomentumSettings, private var timeFrame: TimeFrame): Indicator {
    private val name = "momentum"
    private val series = FastLineRenderableSeries()
    private var period: Int = momentumSettings.period

    // Line colour is kept in the series' stroke style
    private var color: Int
        get() = series.strokeStyle.color
        set(value) {
            series.strokeStyle = createPenStyle(value)
        }

    /**
     * Applies the settings' colour to the series on construction; it runs before the data
     * initializer below, so the first calculator already uses the settings' period.
     */
    init {
        updateSettings(momentumSettings)
    }

    // The initial value is only stored; replacements are also attached to the series
    private var data = createEmptyData()
        set(value) {
            field = value
            series.dataSeries = value.dataSeries
        }

    private fun createEmptyData() = FractalSeriesData(MomentumCalculator(period), timeFrame)

    override fun updateSettings(indicatorSettings: ColorMarker) {
        // Any other settings type makes this cast throw ClassCastException; afterwards
        // indicatorSettings is smart-cast to MomentumSettings.
        indicatorSettings as MomentumSettings
        period = indicatorSettings.period
        color = indicatorSettings.color
    }

    override fun getTitle(): String = name

    override fun setTimeFrame(timeFrame: TimeFrame) {
        // Only stored; the existing data keeps its old time frame until clear builds a new one.
        this.timeFrame = timeFrame
    }

    /**
     * The legend reads the colour and period at call time, so calling this after updateSettings
     * shows the new values.
     */
    override fun getChartConfig() = TechnicalIndicatorChartConfig(
        listOf(series),
        flowOf(emptyList()),
        LegendVo(
            title = R.string.indicator_momentum,
            listOf(LegendMarkerItem(color, period.toString()))
        ),
        AxisConfig(EPSILON, "0", ResIdsGroupE.axisLabelColor, emptyList())
    )

    override fun appendQuotes(ohlcs: List<OhlcQuote>) {
        data.processOhlcs(ohlcs)
    }

    override fun clear() {
        // Builds a calculator from the current period and time frame, and the data setter attaches
        // the new data series to the line.
        data = createEmptyData()
    }

    companion object {
        /**
         * 10.0.pow(-10) evaluates to 1e-10 and is passed as the first AxisConfig argument.
         */
        private val EPSILON = 10.0.pow(-10)
    }
}

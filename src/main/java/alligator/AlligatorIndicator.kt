/*
 * Combines three moving-average indicators, built from the jaw, teeth and lips settings of one
 * time frame, into a single indicator. Every data, settings and time-frame call is forwarded to
 * all three lines in jaw, teeth, lips order. The chart config exposes one series per line,
 * gathered into one collection at construction.
 */
package alligator

import app.candles.OhlcQuote
import app.candles.TimeFrame
import app.indicators.settings.AlligatorSettings
import app.indicators.settings.ColorMarker
import com.scichart.charting.visuals.renderableSeries.BaseRenderableSeries
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.SimpleIndicatorChartConfig
import indicators.movingaverage.MovingAverageIndicator

class AlligatorIndicator(
    override val id: Int,
    timeFrame: TimeFrame,
    indicatorSettings: AlligatorSettings
): Indicator {
    private val name: String = "alligator"

    private val jawLine = MovingAverageIndicator(id, indicatorSettings.jawsSettings, timeFrame)
    private val teethLine = MovingAverageIndicator(id, indicatorSettings.teethSettings, timeFrame)
    private val lipsLine = MovingAverageIndicator(id, indicatorSettings.lipsSettings, timeFrame)

    /**
     * Only the first series of each line's chart config is taken, so the combined chart draws
     * exactly one series per line.
     */
    private val renderableSeries: List<BaseRenderableSeries> = listOf(
        jawLine.getChartConfig().renderableSeriesList.first(),
        teethLine.getChartConfig().renderableSeriesList.first(),
        lipsLine.getChartConfig().renderableSeriesList.first()
    )

    private val lines = listOf(
        jawLine,
        teethLine,
        lipsLine
    )

    private val seriesCollection = SimpleIndicatorChartConfig(renderableSeries)

    companion object {
        const val teethPeriod = 8

    }

    override fun updateSettings(indicatorSettings: ColorMarker) {
        // The cast throws ClassCastException when settings of any other type are passed.
        with(indicatorSettings as AlligatorSettings) {
            jawLine.updateSettings(indicatorSettings.jawsSettings)
            teethLine.updateSettings(indicatorSettings.teethSettings)
            lipsLine.updateSettings(indicatorSettings.lipsSettings)

        }
    }

    override fun appendQuotes(ohlcs: List<OhlcQuote>) {
        lines.forEach { line -> line.appendQuotes(ohlcs) }
    }

    override fun clear() {
        lines.forEach(Indicator::clear)
        // Besides clearing each line, the data series of the collected renderable series are also
        // emptied.
        renderableSeries.forEach { it.dataSeries.clear() }
    }

    /**
     * A null quote list is passed unchanged to each line.
     */
    override fun reload(ohlcs: List<OhlcQuote>?) {
        lines.forEach { line -> line.reload(ohlcs) }
    }

    override fun setTimeFrame(timeFrame: TimeFrame) {
        lines.forEach { it.setTimeFrame(timeFrame) }
    }

    override fun getChartConfig() = seriesCollection

    override fun getTitle() = name
}

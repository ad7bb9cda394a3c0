/*
 * Combines four Prilelor parts (two base lines, one lagging line and the cloud) into one chart
 * indicator. Their renderable series are merged once into a single chart config. Every append,
 * clear, reload and time frame change is forwarded to each part, cloud first. Settings arrive as
 * one PrilelorSettings object, and each section goes to the part that owns it.
 */
package app.indicators.prilelor

import app.candles.OhlcQuote
import app.candles.TimeFrame
import gpix5Nine14CvsMzKTEKnv7PAdmno.Indicator
import gpix5Nine14CvsMzKTEKnv7PAdmno.SimpleIndicatorChartConfig
import app.indicators.settings.ColorMarker
import app.indicators.settings.PrilelorSettings
import app.indicators.prilelor.PrilelorLineIndicator as PrilelorBaseLine

class PrilelorIndicator(
    override val id: Int,
    prilelorSettings: PrilelorSettings,
    timeFrame: TimeFrame
) : Indicator {
    companion object {
        const val defaultWidth = 8
    }

    private val name = "prilelor"

    private val tenkan = PrilelorBaseLine(id, prilelorSettings.conversionLineSettings, timeFrame)
    private val kijun = PrilelorBaseLine(id, prilelorSettings.baseLineSettings, timeFrame)
    private val chikou = PrilelorLine(id, prilelorSettings.laggingSpanSettings, timeFrame)
    private val cloud = PrilelorCloudIndicator(id, prilelorSettings, timeFrame)


    /**
     * Built once from the parts' configs, so it holds their series objects. A part that later
     * swaps the data behind its own series still shows through here.
     */
    private val renderableSeries = SimpleIndicatorChartConfig(
        tenkan.getChartConfig().renderableSeriesList +
                kijun.getChartConfig().renderableSeriesList +
                chikou.getChartConfig().renderableSeriesList +
                cloud.getChartConfig().renderableSeriesList
    )
    private val indicators = listOf(cloud, tenkan, kijun, chikou)

    override fun updateSettings(indicatorSettings: ColorMarker) {
        // Throws ClassCastException for any other settings type; after the cast the sections are
        // reachable through the smart cast.
        indicatorSettings as PrilelorSettings
        tenkan.applySettings(indicatorSettings.conversionLineSettings)
        kijun.applySettings(indicatorSettings.baseLineSettings)
        chikou.applySettings(indicatorSettings.laggingSpanSettings)
        cloud.updateSettings(indicatorSettings)
    }

    override fun appendQuotes(ohlcs: List<OhlcQuote>) {
        indicators.onEach { i -> i.appendQuotes(ohlcs) }
    }

    override fun clear() {
        // Empties whatever data each merged series holds before the parts reset themselves; series
        // with no data are skipped.
        renderableSeries.renderableSeriesList.onEach {
            it.dataSeries?.clear()
        }
        indicators.onEach { i -> i.clear() }
    }

    override fun reload(ohlcs: List<OhlcQuote>?) {
        indicators.onEach { i -> i.reload(ohlcs) }
    }

    override fun getChartConfig(): SimpleIndicatorChartConfig = renderableSeries

    override fun setTimeFrame(timeFrame: TimeFrame) {
        indicators.onEach { i -> i.setTimeFrame(timeFrame) }
    }

    override fun getTitle(): String = name
}

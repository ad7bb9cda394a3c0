/*
 * Contract for a chart indicator fed with OHLC quotes; reload resets it by clearing, then
 * appending the given quotes, or leaves it empty on null.
 */
package gpix5Nine14CvsMzKTEKnv7PAdmno

import app.candles.OhlcQuote
import app.candles.TimeFrame
import app.indicators.settings.ColorMarker

interface Indicator {
    val id: Int

    fun updateSettings(indicatorSettings: ColorMarker)

    fun appendQuotes(ohlcs: List<OhlcQuote>)

    fun clear()

    fun getChartConfig(): IndicatorChartConfig

    fun reload(ohlcs: List<OhlcQuote>?) {
        clear()
        if (ohlcs != null) {
            appendQuotes(ohlcs)
        }
    }

    fun setTimeFrame(timeFrame: TimeFrame)

    fun getTitle(): String

    fun onReleased() = Unit
}

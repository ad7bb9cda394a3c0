/*
 * Adds to a SciChart renderable series the calls chart code uses to refresh it, swap its time
 * frame and manage listeners.
 */
package chartseries

import app.candles.TimeFrame
import com.lorremex.trading.modules.trading.charts.SeriesListener
import com.scichart.charting.visuals.renderableSeries.IRenderableSeries

interface TimeFrameRenderableSeries : IRenderableSeries {
    fun refresh()
    fun addListener(listener: SeriesListener)
    fun removeListener(listener: SeriesListener)
    fun setTimeFrame(timeFrame: TimeFrame)
}

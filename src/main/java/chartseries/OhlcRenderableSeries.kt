/*
 * Draws OHLC bars through a FastOhlcRenderableSeries and uses the same OhlcLiveCandleSeries helper
 * as the candlestick series for data, listeners, time frame changes and refresh scheduling. Each
 * render pass runs the base drawing and then the helper's drawSeries.
 */
package chartseries

import android.content.Context
import app.candles.RealtimeCandleCache
import app.candles.TimeFrame
import extensions.resolveColor
import app.chart.ohlc.createPenStyle
import charts.ohlc.OhlcLiveCandleSeries
import com.lorremex.trading.modules.trading.charts.SeriesListener
import com.scichart.charting.visuals.axes.IAxis
import com.scichart.charting.visuals.renderableSeries.FastOhlcRenderableSeries
import com.scichart.charting.visuals.rendering.RenderPassState
import com.scichart.drawing.common.IAssetManager2D

class OhlcRenderableSeries(
    xAxis: IAxis,
    dataManager: RealtimeCandleCache,
    context: Context,
    timeFrame: TimeFrame,
    ric: String,
) : FastOhlcRenderableSeries(), TimeFrameRenderableSeries {

    /**
     * Kotlin runs property initializers and init blocks in source order, so this is built before
     * init sets the pens.
     */
    private val seriesHelper = OhlcLiveCandleSeries(this, dataManager, ric, timeFrame, xAxis)

    override fun internalUpdate(assetManager: IAssetManager2D, renderPassState: RenderPassState) {
        super.internalUpdate(assetManager, renderPassState)
        seriesHelper.drawSeries(assetManager, renderPassState)
    }

    override fun refresh() {
        seriesHelper.scheduleStart()
    }

    override fun addListener(listener: SeriesListener) {
        seriesHelper.addObserver(listener)
    }

    override fun removeListener(listener: SeriesListener) {
        seriesHelper.removeObserver(listener)
    }

    override fun setTimeFrame(timeFrame: TimeFrame) {
        seriesHelper.setSeries(timeFrame)
    }

    /**
     * Only outline pens are set here, both built with 4F from the down and up colours. OHLC bars
     * have no body fill, unlike the candlesticks.
     */
    init {
        strokeDownStyle = context.resolveColor(BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE.downColor).createPenStyle(4F)
        strokeUpStyle = context.resolveColor(BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE.upColor).createPenStyle(4F)
    }

    companion object
}

/*
 * Draws candlesticks with a FastCandlestickRenderableSeries and hands data, listeners, time frame
 * changes and refresh scheduling to an OhlcLiveCandleSeries. That helper is built over this
 * series, the RealtimeCandleCache, ric, time frame and x axis. Each render pass runs the base
 * drawing first and then passes the same asset manager and pass state to the helper's drawSeries.
 */
package chartseries

import android.content.Context
import app.candles.RealtimeCandleCache
import app.candles.TimeFrame
import extensions.resolveColor
import app.chart.ohlc.createPenStyle
import app.logo.withAlphaFraction
import charts.ohlc.OhlcLiveCandleSeries
import com.lorremex.trading.modules.trading.charts.SeriesListener
import com.scichart.charting.visuals.axes.IAxis
import com.scichart.charting.visuals.renderableSeries.FastCandlestickRenderableSeries
import com.scichart.charting.visuals.rendering.RenderPassState
import com.scichart.drawing.common.IAssetManager2D
import com.scichart.drawing.common.SolidBrushStyle

class CandlestickRenderableSeries(
    xAxis: IAxis,
    quotesDataManager: RealtimeCandleCache,
    context: Context,
    timeFrame: TimeFrame,
    ric: String
) : FastCandlestickRenderableSeries(), TimeFrameRenderableSeries {

    /**
     * The helper is declared above init, so it is built before the colours and width below are
     * applied, because Kotlin runs property initializers and init blocks in source order.
     */
    private val seriesHelper = OhlcLiveCandleSeries(this, quotesDataManager, ric, timeFrame, xAxis)

    override fun internalUpdate(assetManager: IAssetManager2D, renderPassState: RenderPassState) {
        super.internalUpdate(assetManager, renderPassState)
        seriesHelper.drawSeries(assetManager, renderPassState)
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

    override fun refresh() {
        seriesHelper.scheduleStart()
    }

    /**
     * Each direction uses one resolved colour for both its body brush and its outline pen, so an
     * up candle's fill and stroke always match.
     */
    init {
        // down candle color
        val downColor = context.resolveColor(BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE.downColor)
        val upColor = context.resolveColor(BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE.upColor)

        // At 0.45, each candle takes up 0.45 of the spacing between neighbouring data points.
        dataPointWidth = 0.45

        fillDownBrushStyle = SolidBrushStyle(downColor.withAlphaFraction(1F))
        fillUpBrushStyle = SolidBrushStyle(upColor.withAlphaFraction(1F))

        strokeDownStyle = downColor.createPenStyle(1F)
        strokeUpStyle = upColor.createPenStyle(1F)
    }

    companion object
}

package chartseries

import android.content.Context
import app.candles.RealtimeCandleCache
import app.candles.TimeFrame
import extensions.resolveColor
import penstyles.toPenStyle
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

    private val seriesHelper = OhlcLiveCandleSeries(this, quotesDataManager, ric, timeFrame, xAxis)

    /**
     * The base class update runs before the helper within the same render pass.
     */
    override fun internalUpdate(assetManager: IAssetManager2D, renderPassState: RenderPassState) {
        super.internalUpdate(assetManager, renderPassState)
        seriesHelper.onInternalUpdate(assetManager, renderPassState)
    }

    override fun addListener(listener: SeriesListener) {
        seriesHelper.addListener(listener)
    }

    override fun removeListener(listener: SeriesListener) {
        seriesHelper.removeListener(listener)
    }

    override fun setTimeFrame(timeFrame: TimeFrame) {
        seriesHelper.setTimeFrame(timeFrame)
    }

    override fun refresh() {
        seriesHelper.refresh()
    }

    init {
        // down candle color
        val downColor = context.resolveColor(BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE.candleDown)
        val upColor = context.resolveColor(BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE.candleUp)

        // Each candle body takes 0.45 of the space per data point, leaving a gap between
        // neighbouring candles.
        dataPointWidth = 0.45

        // An alpha fraction of 1 keeps the bodies fully opaque.
        fillDownBrushStyle = SolidBrushStyle(downColor.withAlphaFraction(1F))
        fillUpBrushStyle = SolidBrushStyle(upColor.withAlphaFraction(1F))

        // Outlines reuse the body colors at width 1, so each candle reads as one solid shape.
        strokeDownStyle = downColor.toPenStyle(1F)
        strokeUpStyle = upColor.toPenStyle(1F)
    }

    companion object
}

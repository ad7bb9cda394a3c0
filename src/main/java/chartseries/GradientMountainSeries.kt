/*
 * Draws a mountain (filled area) series with a 1.75f line and a vertical gradient fill, and hands
 * its data to a MountainDataBinder over this series, the cache, ric, time frame and x axis.
 * Listener, time frame and refresh calls pass straight to that binder. Each render pass runs the
 * base drawing, moves the fill baseline to the bottom of the visible y range, and then lets the
 * binder draw.
 */
package chartseries

import android.content.Context
import app.candles.RealtimeCandleCache
import app.candles.TimeFrame
import extensions.resolveColor
import app.chart.ohlc.createPenStyle
import charts.ohlc.MountainDataBinder
import com.lorremex.trading.modules.trading.charts.SeriesListener
import com.scichart.charting.visuals.axes.IAxis
import com.scichart.charting.visuals.renderableSeries.FastMountainRenderableSeries
import com.scichart.charting.visuals.rendering.RenderPassState
import com.scichart.drawing.common.IAssetManager2D
import com.scichart.drawing.common.LinearGradientBrushStyle

class GradientMountainSeries(
    xAxis: IAxis,
    dataManager: RealtimeCandleCache,
    context: Context,
    timeFrame: TimeFrame,
    ric: String
) : FastMountainRenderableSeries(), TimeFrameRenderableSeries {

    private val seriesHelper = MountainDataBinder(this, dataManager, ric, timeFrame, xAxis)

    override fun internalUpdate(assetManager: IAssetManager2D, renderPassState: RenderPassState) {
        super.internalUpdate(assetManager, renderPassState)
        // This is recomputed on every pass from the y axis's current visible minimum, so the area
        // reaches the bottom of whatever range is shown. For example, after zooming to 120–130,
        // the fill stops at 120 instead of a fixed level.
        zeroLineY = yAxis.visibleRange.minAsDouble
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

    init {
        strokeStyle = context.resolveColor(BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE.chartLine).createPenStyle(1.75f)
        val color = context.resolveColor(BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE.chartGradient)
        // The gradient runs from relative point (0,1) to (0,0). With stops 0.05, 0.25 and 1,
        // chartMuted sits at 0.05, blends into the gradient colour by 0.25, and stays that colour
        // through 1.
        areaStyle = LinearGradientBrushStyle(
            0f, 1f, 0f, 0f,
            intArrayOf(
                context.resolveColor(BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE.chartMuted),
                color,
                color
            ),
            GRADIENT_STOPS
        )
    }

    companion object {

        private val GRADIENT_STOPS = floatArrayOf(0.05f, .25f, 1f)
    }
}

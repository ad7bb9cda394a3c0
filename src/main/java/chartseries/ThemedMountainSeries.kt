/*
 * Draws a mountain series with a flat fill and passes its data, listeners, time frame changes and
 * refresh scheduling to a MountainDataBinder over this series, the cache, ric, time frame and x
 * axis. Unlike the gradient mountain series, it never sets zeroLineY during rendering. The only
 * constructor choice it makes is picking colours from isVisibleChart.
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
import com.scichart.drawing.common.SolidBrushStyle

class ThemedMountainSeries(
    xAxis: IAxis,
    dataManager: RealtimeCandleCache,
    context: Context,
    timeFrame: TimeFrame,
    ric: String,
    isVisibleChart: Boolean
) : FastMountainRenderableSeries(), TimeFrameRenderableSeries {

    private val seriesHelper = MountainDataBinder(this, dataManager, ric, timeFrame, xAxis)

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

    init {
        // Both ids are declared without values, so Kotlin requires each branch below to assign
        // both before they are read.
        val strokeColorId : Int
        val fillColorId : Int
        // When isVisibleChart is true, a chartLine stroke sits over a chartMuted fill. When it is
        // false, both use chartMuted, so the line blends into the area.
        if(isVisibleChart)
        {
            strokeColorId = BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE.chartLine
            fillColorId = BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE.chartMuted
        }
        else
        {
            strokeColorId = BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE.chartMuted
            fillColorId = BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE.chartMuted
        }

        strokeStyle = context.resolveColor(strokeColorId).createPenStyle(1.75f)
        setAreaStyle(SolidBrushStyle(context.resolveColor(fillColorId)))
    }

    companion object
}

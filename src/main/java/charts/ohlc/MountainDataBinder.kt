package charts.ohlc

import app.candles.OhlcQuote
import app.candles.RealtimeCandleCache
import app.candles.TimeFrame
import chartseries.TimeFrameRenderableSeries
import com.scichart.charting.visuals.axes.IAxis
import com.scichart.charting.visuals.renderableSeries.data.XyRenderPassData
import com.scichart.charting.visuals.rendering.RenderPassState
import com.scichart.drawing.common.IAssetManager2D

/**
 * Live last point of a line (mountain) series: each new quote of the newest candle moves the
 * last point from the price it shows now to the new close over the element's 200 ms transition.
 */
class MountainDataBinder(
    renderableSeries: TimeFrameRenderableSeries,
    dataManager: RealtimeCandleCache,
    ric: String,
    timeFrame: TimeFrame,
    xAxis: IAxis
) : AnimatedChartElement(renderableSeries, dataManager, ric, timeFrame, xAxis) {

    private var currentCandle: OhlcQuote? = null
    private var previousClose = Double.NaN
    private var shownRate = Double.NaN

    override fun drawSeries(assetManager: IAssetManager2D, renderPassState: RenderPassState) {
        val latestCandle = tickIds.getLatestCandle(name, series) ?: return
        val current = currentCandle

        when {
            // A newer candle animates from the close of the candle before it.
            current == null || latestCandle.createdAt.time > current.createdAt.time -> {
                previousClose = tickIds
                    .getCandle(name, series, tickIds.getCandleCount(name, series) - 2)
                    ?.close ?: latestCandle.close
                currentCandle = OhlcQuote(latestCandle)
                restartAnimation()
            }
            // The same candle with a new price animates from the price shown now, so there is
            // no jump.
            !latestCandle.isEqualTo(current) -> {
                previousClose = if (shownRate.isNaN()) current.close else shownRate
                currentCandle = OhlcQuote(latestCandle)
                restartAnimation()
            }
        }

        val candle = currentCandle ?: return
        val rate = previousClose + (candle.close - previousClose) * fraction
        shownRate = rate

        val date = candle.createdAt.time.toDouble()
        val fullUpdate = isInVisibleRange(date)
        if (fullUpdate) {
            updateLastPoint(rate)
        }
        notifyObservers(date, rate, fullUpdate)
    }

    private fun updateLastPoint(rate: Double) {
        val renderPassData = millisIds.currentRenderPassData as? XyRenderPassData ?: return
        val lastPoint = renderPassData.yValues.size - 1
        if (lastPoint < 0) return

        renderPassData.lock.writeLock()
        renderPassData.yValues[lastPoint] = rate
        val calculator = renderPassData.yCoordinateCalculator
        if (calculator != null && lastPoint < renderPassData.yCoords.size) {
            renderPassData.yCoords[lastPoint] = calculator.getCoordinate(rate)
        }
        renderPassData.lock.writeUnlock()

        millisIds.invalidateElement()
    }
}

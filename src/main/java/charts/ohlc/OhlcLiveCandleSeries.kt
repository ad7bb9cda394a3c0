/*
 * Animates the last candle of an OHLC series toward the newest quote in a RealtimeCandleCache. On
 * each frame, drawSeries reads the latest candle from tickIds and decides whether it is a new
 * candle, a changed one or an unchanged one. It then sets previousCandle and currentCandle as the
 * start and target of a short animation and interpolates the close by the animator's fraction.
 * Under the write lock, updateCurrentCandle writes that rate into the last point of
 * millisIds.currentRenderPassData. Observers are notified on every frame that gets past the
 * point-count checks.
 */
package charts.ohlc

import app.candles.OhlcQuote
import app.candles.RealtimeCandleCache
import app.candles.TimeFrame
import com.scichart.charting.visuals.axes.IAxis
import com.scichart.charting.visuals.renderableSeries.data.OhlcRenderPassData
import com.scichart.charting.visuals.rendering.RenderPassState
import com.scichart.drawing.common.IAssetManager2D
import java.util.Date
import chartseries.TimeFrameRenderableSeries

class OhlcLiveCandleSeries(
        renderableSeries: TimeFrameRenderableSeries,
        dataManager: RealtimeCandleCache,
        ric: String,
        timeFrame: TimeFrame,
        xAxis: IAxis
) : AnimatedChartElement(renderableSeries, dataManager, ric, timeFrame, xAxis) {
    private var previousCandle = OhlcQuote(Date(), 0.0, 0.0, 0.0, 0.0)
    private var currentCandle = OhlcQuote(Date(), 0.0, 0.0, 0.0, 0.0)
    /**
     * Starts at epoch zero, so the first cached candle with any later createdAt counts as new.
     */
    private var latestCandle = OhlcQuote(Date(0L), 0.0, 0.0, 0.0, 0.0)
    /**
     * Collects every interpolated rate through applyTick. When an unchanged candle's values
     * change, it becomes the new start point, so the animation resumes from the rate already on
     * screen.
     */
    private val liveCandle = OhlcQuote(Date(), 0.0, 0.0, 0.0, 0.0)

    init {
        animator.duration = 200L
    }

    /**
     * Sets the last point's close to the animated rate, in both value and pixel arrays. High or
     * low follows the rate only when the target candle's close equals that extreme. For example,
     * with target high 12 and close 12, the high tracks the rate, such as 11 at mid-animation from
     * 10.
     */
    private fun updateCurrentCandle(rate: Double) {
        val renderPassData = millisIds.currentRenderPassData as OhlcRenderPassData
        val y = renderPassData.yCoordinateCalculator.getCoordinate(rate)
        val previousTrend = previousCandle.getTrend()
        val currentTrend = currentCandle.getTrend()

        // Every array write for the last point happens inside the write lock, so no reader sees a
        // half-updated point.
        renderPassData.lock.writeLock()
        val lastPoint = renderPassData.pointsCount() - 1
        renderPassData.closeValues[lastPoint] = rate
        renderPassData.closeCoords[lastPoint] = y

        if (previousTrend == currentTrend) {
            if (currentCandle.close.compareTo(currentCandle.high) == 0) {
                renderPassData.highValues[lastPoint] = rate
                renderPassData.highCoords[lastPoint] = y
                liveCandle.high = rate
            }

            if (currentCandle.close.compareTo(currentCandle.low) == 0) {
                renderPassData.lowValues[lastPoint] = rate
                renderPassData.lowCoords[lastPoint] = y
                liveCandle.low = rate
            }
        } else {
            // After a trend flip, the edge that can touch an extreme is the close.
            val currentPrice = currentCandle.close

            if (currentPrice == currentCandle.high) {
                renderPassData.highValues[lastPoint] = rate
                renderPassData.highCoords[lastPoint] = y
                liveCandle.high = rate
            }

            if (currentPrice == currentCandle.low) {
                renderPassData.lowValues[lastPoint] = rate
                renderPassData.lowCoords[lastPoint] = y
                liveCandle.low = rate
            }
        }
        renderPassData.lock.writeUnlock()

        millisIds.invalidateElement()
    }

    /**
     * For example, lerp(100.0, 104.0, 0.5f) gives 102.0.
     */
    private fun lerp(fromValue: Double, toValue: Double, fraction: Float): Double =
            fromValue + (toValue - fromValue) * fraction

    override fun drawSeries(assetManager: IAssetManager2D, renderPassState: RenderPassState) {
        val renderPassData = millisIds.currentRenderPassData

        // Below two points nothing is drawn, but a newer candle still resets the animation state.
        if (renderPassData.pointsCount() < 2) {
            renderPassData.lock.writeLock()
            val newCandle = tickIds.getLatestCandle(name, series)
            if (newCandle != null && newCandle.createdAt.time > latestCandle.createdAt.time) {
                previousCandle = latestCandle
                currentCandle = OhlcQuote(newCandle)
                latestCandle = OhlcQuote(currentCandle)
                restartAnimation()
            }
            renderPassData.lock.writeUnlock()
            return
        } else if (renderPassData.pointsCount() == 2) {
            renderPassData.lock.writeLock()
            renderPassData.clear()
            renderPassData.lock.writeUnlock()
            return
        }

        // This local shadows the field, so the field is written as this.latestCandle.
        val latestCandle = tickIds.getLatestCandle(name, series)

        when {
            latestCandle != null && latestCandle.createdAt.time > this.latestCandle.createdAt.time -> {
                currentCandle = OhlcQuote(latestCandle)

                // The new animation starts from the second-to-last cached candle. If that index
                // gives null, previousCandle keeps its old value.
                tickIds
                        .getCandle(name, series, tickIds.getCandleCount(name, series) - 2)
                        ?.let { previousCandle = OhlcQuote(it) }

                this.latestCandle = OhlcQuote(currentCandle)
                restartAnimation()
            }
            latestCandle != null && !latestCandle.isEqualTo(currentCandle) -> {
                currentCandle = OhlcQuote(latestCandle)
                // Same createdAt but different values: the animation restarts from the live
                // on-screen candle.
                previousCandle = OhlcQuote(liveCandle)
                restartAnimation()
            }
            latestCandle != null -> {
                // Same candle
                currentCandle.createdAt.time = latestCandle.createdAt.time
            }
        }

        val currentRate =
                lerp(previousCandle.close, currentCandle.close, fraction).also {
                    liveCandle.applyTick(it)
                }

        val date = currentCandle.createdAt.time.toDouble()
        // The render arrays are only touched when the candle's time is visible. Observers still
        // receive the rate together with the fullUpdate flag.
        val fullUpdate = isInVisibleRange(date)

        if (fullUpdate) {
            updateCurrentCandle(currentRate)
        }

        notifyObservers(date, currentRate, fullUpdate)
    }
}

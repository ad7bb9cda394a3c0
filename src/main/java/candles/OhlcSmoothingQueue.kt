/*
 * Keeps a smoothed candle series in two slots. add moves the latest smoothed candle into previous
 * and smooths the new price against it. push only replaces latest, so repeated pushes revise the
 * forming candle without advancing the series. peek returns null until the first add or push.
 */
package candles

import com.lorremex.trading.data.types.OhlcPrice
import evdeVia.Queue

class OhlcSmoothingQueue : Queue<OhlcPrice, OhlcPrice> {

    /**
     * Holds a smoothed candle, not a raw one, and each new open is derived from it.
     */
    private var previous : OhlcPrice? = null
    private var latest : OhlcPrice? = null

    override fun add(value: OhlcPrice) {
        previous = latest
        latest = smooth(previous, value)
    }

    // Recomputes the latest candle without advancing the series
    override fun push(value: OhlcPrice) {
        latest = smooth(previous, value)
    }

    override fun peek(): OhlcPrice? {
        return latest
    }

    // Heikin-Ashi style: open is the midpoint of the previous smoothed candle, close the mean of the current OHLC
    private fun smooth(previous : OhlcPrice?, value: OhlcPrice) : OhlcPrice {
        return if (previous != null) {
            // Example: a previous open of 10 and close of 12 give an open of 11. A current candle
            // of 10, 14, 9, 13 gives a close of 11.5 and keeps a high of 14.
            val smoothedOpen = (previous.open + previous.close) / 2.0
            val smoothedClose = (value.open + value.high + value.low + value.close) / 4.0
            OhlcPrice(
                smoothedOpen,
                Math.max(value.high, Math.max(smoothedOpen, smoothedClose)),
                Math.min(value.low, Math.min(smoothedOpen, smoothedClose)),
                smoothedClose
            )
        } else {
            // With no history, the open is the midpoint of the candle's own open and close, and
            // its high and low pass through unchanged.
            OhlcPrice(
                (value.open + value.close) / 2.0,
                value.high,
                value.low,
                (value.open + value.high + value.low + value.close) / 4.0
            )
        }
    }

    companion object

}

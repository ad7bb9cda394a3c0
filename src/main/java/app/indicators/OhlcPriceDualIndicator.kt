/*
 * Converts each whole quote into an OhlcPrice, so both algorithms receive the same converted
 * value. The default offset of 0.0 places each point at its quote's own time.
 */
package app.indicators

import evdeVia.Queue
import app.candles.OhlcQuote
import app.candles.TimeFrame
import com.lorremex.trading.data.types.OhlcPrice
import com.lorremex.trading.data.types.toOhlcPrice

class OhlcPriceDualIndicator(
        algorithm1: Queue<OhlcPrice, Double>,
        algorithm2: Queue<OhlcPrice, Double>,
        timeFrame: TimeFrame,
        offset: Double = 0.0) :
        DualAlgorithmIndicator<OhlcPrice>(algorithm1, algorithm2, timeFrame, offset) {

    override fun extractValue(ohlc: OhlcQuote): OhlcPrice {
        return ohlc.toOhlcPrice()
    }

}

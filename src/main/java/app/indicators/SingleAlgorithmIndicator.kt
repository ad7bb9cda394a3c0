/*
 * Reduces each quote to a single Double, chosen by ohlcCalculationPrice with CLOSE as the default.
 * That value is fed to one algorithm through the Flow superclass, with the given timeframe and
 * offset.
 */
package app.indicators

import evdeVia.Queue
import app.candles.OhlcQuote
import app.candles.TimeFrame
import app.candles.calculatePrice
import indicators.movingaverage.PriceSource

class SingleAlgorithmIndicator(
        algorithm: Queue<Double, Double>,
        timeFrame: TimeFrame,
        private val ohlcCalculationPrice: PriceSource = PriceSource.CLOSE,
        offset: Double = 0.0) :
        Flow<Double>(algorithm, timeFrame, offset) {

    override fun extractValue(ohlc: OhlcQuote): Double = ohlc.calculatePrice(ohlcCalculationPrice)
}

/*
 * Keeps one OHLC data series per time frame and runs every change to them on the given executor.
 * updateSeries passes a batch of quotes to submitQuotes, which applies all of them inside one
 * usingSuspended block on that frame's series. For each quote, applyQuote compares the quote's
 * time with the series' first and last times to choose between append, update and insert. clear2
 * empties every series but keeps the same series objects, so references taken from getSeries stay
 * in use after a clear.
 */
package app.chart2

import app.candles.OhlcQuote
import app.candles.TimeFrame
import app.candles.toTimeMillis
import app.chart.ohlc.appendQuote
import app.chart.ohlc.getFirstTime
import app.chart.ohlc.getLastTime
import app.chart.ohlc.insertFirst
import app.chart.ohlc.updateOrInsert
import app.chart.ohlc.updateLast
import app.chart.ohlc.usingSuspended
import com.scichart.charting.model.dataSeries.OhlcDataSeries
import java.util.Date
import java.util.concurrent.Executor

class CandleChartStore(
    private val executor: Executor
) {
    /**
     * Built eagerly for every TimeFrame entry, so getValue in getSeries cannot miss.
     */
    private val seriesByTimeFrame =
        TimeFrame.entries.associateWith {
            OhlcDataSeries<Date, Double>(
                Date::class.java,
                Double::class.javaObjectType
            )
        }

    fun clear2() {
        executor.execute { clearAllSeries(this) }
    }

    fun getSeries(timeFrame: TimeFrame) =
        seriesByTimeFrame.getValue(timeFrame)

    fun updateSeries(quotes: List<OhlcQuote>, timeFrame: TimeFrame) {
        executor.execute { submitQuotes(this, timeFrame, quotes) }
    }

    private fun applyQuote(core: OhlcDataSeries<Date, Double>, newQuote: OhlcQuote) {
        val first = core.getFirstTime()
        val last = core.getLastTime()
        // Example with candle times 100 to 500: a quote at 600, or any quote on an empty series,
        // is appended; 500 replaces the last candle; 50 is inserted first; 100 to 499 goes to
        // updateOrInsert.
        if (!core.hasValues || newQuote.toTimeMillis() > last) {
            core.appendQuote(newQuote)
        } else if (newQuote.toTimeMillis() == last) {
            core.updateLast(newQuote)
        } else if (newQuote.toTimeMillis() < first) {
            core.insertFirst(newQuote)
        } else if (newQuote.toTimeMillis() in first..<last) {
            core.updateOrInsert(newQuote)
        }
    }

    private fun clearTimeFrame(timeFrame: TimeFrame) {
        getSeries(timeFrame).clear()
    }

    private companion object {
        private fun clearAllSeries(store: CandleChartStore) {
            TimeFrame.entries.forEach { store.clearTimeFrame(it) }
        }

        private fun submitQuotes(store: CandleChartStore, timeFrame: TimeFrame, quotes: List<OhlcQuote>) {
            val series = store.getSeries(timeFrame)
            series.usingSuspended {
                quotes.applyQuotes(store, series)
            }
        }

        private fun List<OhlcQuote>.applyQuotes(store: CandleChartStore, core: OhlcDataSeries<Date, Double>) {
            forEach { quote -> store.applyQuote(core, quote) }
        }
    }
}

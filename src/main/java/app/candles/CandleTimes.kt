package app.candles

import java.util.Date

/**
 * Candle start times: a quote belongs to the candle that starts at its time truncated to the
 * time frame's candle width.
 */
object CandleTimes {

    object CandleTimeCalculator {

        /**
         * Snaps [date] down to the start of its candle, e.g. a 60000 ms candle and time 125000
         * give 120000.
         */
        fun truncateToFrame(date: Date, timeFrame: TimeFrame): Date {
            val width = timeFrame.toMillis()
            return Date(date.time - (date.time % width))
        }
    }
}

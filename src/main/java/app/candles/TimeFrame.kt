/*
 * Lists the supported candle widths, each with a block length in minutes and a short label, and
 * converts them to milliseconds or seconds.
 */
package app.candles

import java.util.concurrent.TimeUnit

enum class TimeFrame(
    private val candleWidthInMillis: Long,
    private val blockSizeInMinutes: Long,
    val analyticsName: String
) {
    ONE_SECOND(1000, 15, "1s"),
    FIVE_SECONDS(5 * 1000, 60, "5s"),
    FIFTEEN_SECONDS(15 * 1000, 240, "15s"),
    ONE_MINUTE(60 * 1000, 1440, "1m"),
    /**
     * Relies on ONE_MINUTE being declared earlier, since entries are built in order.
     */
    FIVE_MINUTES(5 * ONE_MINUTE.candleWidthInMillis, 5760, "5m"),
    FIFTEEN_FIVE_MINUTES(15 * ONE_MINUTE.candleWidthInMillis, 17280, "15m"),
    THIRTY_MINUTES(30 * ONE_MINUTE.candleWidthInMillis, 34560, "30m"),
    ONE_HOUR(60 * ONE_MINUTE.candleWidthInMillis, 69120, "1h"),
    THREE_HOURS(180 * ONE_MINUTE.candleWidthInMillis, 207360, "3h"),
    ONE_DAY(24 * ONE_HOUR.candleWidthInMillis, 1658880, "1d");

    fun toMillis(): Long = candleWidthInMillis

    fun getBlockSizeInMillis(): Long = TimeUnit.MINUTES.toMillis(blockSizeInMinutes)

    fun getCandleWidthInSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(candleWidthInMillis)

    companion object {
        // Picks the last declared entry, ONE_DAY, so the order of entries decides the result.
        private val MAX_TIME_FRAME = entries.last()

        fun maxTimeFrame(): TimeFrame = MAX_TIME_FRAME
    }
}

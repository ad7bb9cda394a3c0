/*
 * Visible span per time frame is 15 to 70 candle widths, e.g. 900000..4200000 ms for ONE_MINUTE.
 */
package app.candles

fun TimeFrame.visibleTimeRangeMs() = minVisibleTimeRangeMs()..maxVisibleTimeRangeMs()
fun TimeFrame.minVisibleTimeRangeMs(): Long = toMillis() * 15 // 15 candles
fun TimeFrame.maxVisibleTimeRangeMs(): Long = toMillis() * 70 // 70 candles

/*
 * Formats a remaining duration in milliseconds as a countdown showing its two largest units. Unit
 * labels are read from resources once, at construction. format clamps the value to zero, truncates
 * it to whole seconds and splits it with DateUtils2.splitDuration. After that split, maxMillis,
 * minMillis, startMillis and endMillis hold days, hours, minutes and seconds.
 */
package app.datetime

import android.content.Context
import com.lorremex.trading.R
import java.util.concurrent.TimeUnit
import kotlin.math.max

class TimerFormatter(context: Context) {
    private val dayUnit: String = context.getString(R.string.day)
    private val hourUnit: String = context.getString(R.string.hour)
    private val minuteUnit: String = context.getString(R.string.minute)
    private val secondUnit: String = context.getString(R.string.second)


    private fun toTimerDelta(delta: Long): TimeWindow {
        // Truncates toward zero, so 1999 ms becomes 1 second.
        val deltaSec = TimeUnit.MILLISECONDS.toSeconds(delta)
        return DateUtils2.splitDuration(deltaSec)
    }

    private fun formatDelta(timerDelta: TimeWindow): String {
        // For 90061 seconds the split gives 1, 1, 1 and 1, so this branch prints "01", the day
        // label, "01" and the hour label. %02d pads but never truncates, so 120 days prints as
        // "120".
        if (timerDelta.maxMillis > 0) {
            //  More than a day, show days and hours
            return String.format(
                "%02d%s %02d%s",
                timerDelta.maxMillis,
                dayUnit,
                timerDelta.minMillis,
                hourUnit
            )
        } else if (timerDelta.minMillis > 0) {
            // More than an hour, show hours and minutes
            return String.format(
                "%02d%s %02d%s",
                timerDelta.minMillis,
                hourUnit,
                timerDelta.startMillis,
                minuteUnit
            )
        }
        // Show minutes and seconds
        return String.format(
            "%02d%s %02d%s",
            timerDelta.startMillis,
            minuteUnit,
            timerDelta.endMillis,
            secondUnit
        )
    }

    fun format(timerTime: Long): String {
        // A negative time left shows as zero minutes and zero seconds.
        val timerDelta = toTimerDelta(max(timerTime, 0L))
        return formatDelta(timerDelta)
    }

    companion object
}

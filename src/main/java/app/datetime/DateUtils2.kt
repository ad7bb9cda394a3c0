package app.datetime

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Various utility functions for date manipulation
 */
object DateUtils2 {

    /**
     * Truncate the supplied date by zeroing out the milliseconds portion
     * of its time.
     * @param from Date to truncate
     * @return Truncated date
     */
    fun truncateMillis(from: Date): Date {
        // The calendar uses the device zone, but only the millisecond field is changed.
        val cal = Calendar.getInstance()
        cal.time = from
        cal[Calendar.MILLISECOND] = 0
        return cal.time
    }

    /**
     * Z prints a numeric offset, so 0 gives "1970-01-01T00:00:00.000+0000".
     */
    fun formatIsoUtc(millis: Long): String {
        return DateTimeFormatter
            .ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            .withZone(ZoneId.of("UTC"))
            .format(Instant.ofEpochMilli(millis))
    }

    /**
     * Checks whether the date, formatted in UTC, starts with a zero year
     * or ends with a zero time of day.
     * @param date Date
     * @return true if either pattern matches
     */
    fun isMidnight(date: Date): Boolean {
        val formatted: String = utcFormat().format(date)
        return formatted.startsWith("0000") || formatted.endsWith("T00:00:00Z")
    }

    /**
     * A new formatter is built on each call, so callers never share SimpleDateFormat state.
     */
    fun utcFormat(): DateFormat {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }

    // MARK: - Time Manipulation
    /**
     * Split a time duration (value is of seconds) into days, hours, minutes, seconds
     */
    fun splitDuration(time: Long): TimeWindow {
        // Example: 90061 seconds splits into 1 day, 1 hour, 1 minute and 1 second. Division
        // truncates toward zero, so negative input gives negative parts.
        val tdt = TimeWindow()
        tdt.maxMillis = time / 86400
        val timeLeft = time - (tdt.maxMillis * 86400)

        // Hours remaining
        tdt.minMillis = timeLeft / 3600
        val timeLeft2 = timeLeft - (tdt.minMillis * 3600)

        // Minutes remaining
        tdt.startMillis = timeLeft2 / 60
        tdt.endMillis = timeLeft2 - (tdt.startMillis * 60)
        return tdt
    }

    /**
     * Returns one shared instance, which formats in the device's default zone.
     */
    fun getTimeFormat(): DateFormat {
        return timeFormat
    }

    private val timeFormat  : DateFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)

    /**
     * Round the time down to the nearest interval value of the same
     * units as timeInterval.
     */
    fun roundDownToInterval(time: Long, timeInterval: Long): Long {
        // A zero interval returns time unchanged and avoids division by zero. For example, 125
        // with interval 60 gives 120. Negative times move toward zero: -125 gives -120.
        return if (timeInterval == 0L) {
            time
        } else (time / timeInterval) * timeInterval
    }
}

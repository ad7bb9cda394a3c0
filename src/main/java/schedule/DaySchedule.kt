package schedule

import app.money.TimeInterval
import java.io.Serializable

/**
 * Trading hours of one weekday, from startTime to endTime ("HH:mm", "24:00" for the day's end).
 * A malformed or reversed pair is refused with [InvalidScheduleException].
 */
class DaySchedule @Throws(InvalidScheduleException::class) constructor(
    val startTime: String,
    val endTime: String,
) : Serializable {

    @Transient
    val intervals: List<TimeInterval> = try {
        listOf(TimeInterval(startTime, endTime))
    } catch (e: RuntimeException) {
        throw InvalidScheduleException("Invalid schedule $startTime - $endTime", e)
    }

    fun containsTime(time: String): Boolean = intervals.any { it.containsTime(time) }

    fun anyIntervalOpen(): Boolean = intervals.any { it.hasDuration() }

    private fun readResolve(): Any = DaySchedule(startTime, endTime)

    class InvalidScheduleException(message: String, cause: Throwable) : Exception(message, cause)
}

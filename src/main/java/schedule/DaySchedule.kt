package schedule

import java.io.Serializable
import java.time.LocalTime
import java.time.format.DateTimeParseException

/**
 * Trading hours of one weekday, read from the backend's "HH:mm" start and end strings.
 */
class DaySchedule(start: String, end: String) : Serializable {

    val intervals: List<TimeInterval>

    init {
        val startTime = parse(start)
        val endTime = parse(end)
        intervals = listOf(TimeInterval(startTime, endTime))
    }

    private fun parse(value: String): LocalTime = try {
        LocalTime.parse(value.trim())
    } catch (e: DateTimeParseException) {
        throw InvalidScheduleException("Invalid schedule time: $value")
    }

    override fun equals(other: Any?): Boolean = other is DaySchedule && other.intervals == intervals

    override fun hashCode(): Int = intervals.hashCode()

    override fun toString(): String = "DaySchedule(intervals=$intervals)"

    class InvalidScheduleException(message: String) : Exception(message)
}

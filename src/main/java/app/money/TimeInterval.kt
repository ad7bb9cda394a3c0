/*
 * Holds a time-of-day range given as "HH:MM" strings, which are parsed once at construction.
 * "24:00" becomes LocalTime.MAX, so it sorts after every other time. Equal bounds are allowed and
 * give an interval that contains nothing. Equality and hashing use the raw strings, so "9:05" and
 * "09:05" count as different.
 */
package app.money

import java.io.Serializable
import java.time.LocalTime

class TimeInterval(
    val startTime: String,
    val endTime: String,
) : Serializable {
    val startTimeOfDay = parseTime(startTime)
    val endTimeOfDay = parseTime(endTime)

    init {
        // Throws IllegalArgumentException when the end comes before the start, for example 10:00
        // to 09:00.
        require(startTimeOfDay.isBefore(endTimeOfDay) || startTimeOfDay == endTimeOfDay) {
            "End time ($endTime) must be after start time ($startTime)"
        }
    }

    /**
     * Matches only these exact strings.
     */
    private val isFullDay: Boolean
        get() = this@TimeInterval.startTime == "00:00" && this@TimeInterval.endTime == "24:00"

    private fun parseTime(time: String): LocalTime =
        if (time == "24:00") {
            LocalTime.MAX
        } else {
            // A part that is not a number throws NumberFormatException, a missing colon makes
            // it[1] throw, and LocalTime.of rejects hours above 23.
            time.split(":").map { it.toInt() }.let { LocalTime.of(it[0], it[1]) }
        }

    /**
     * Compares the raw strings, not the parsed times.
     */
    fun hasDuration(): Boolean = startTime != endTime

    fun isPartialDay(): Boolean = !isFullDay

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeInterval) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        return true
    }

    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }

    override fun toString(): String = "TimeInterval(startTime=$startTime, endTime=$endTime)"

    /**
     * Checks if the given time (HH:MM format) falls within this interval's range (inclusive).
     * @param time Time in "HH:MM" format (e.g., "14:30", "9:05")
     * @return true if time is within [startTime, endTime] range, false otherwise
     */
    fun containsTime(time: String): Boolean {
        val startTime = startTimeOfDay
        val endTime = endTimeOfDay
        val target = parseTime(time)

        // Both ends are inclusive, so 09:00–17:00 contains 17:00.
        if (startTime != endTime) {
            return (target >= startTime && target <= endTime)
        }

        return false
    }

    companion object
}

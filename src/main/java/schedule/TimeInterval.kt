package schedule

import java.io.Serializable
import java.time.LocalTime

/**
 * One trading interval of a day, from startLocalTime to endTime inclusive.
 */
data class TimeInterval(
    val startLocalTime: LocalTime,
    val endTime: LocalTime,
) : Serializable {

    fun hasDuration(): Boolean = startLocalTime != endTime

    /** True unless the interval spans the whole day. */
    val isPartialDay: Boolean
        get() = !(startLocalTime == LocalTime.MIN && endTime.isAfter(LocalTime.of(23, 58)))
}

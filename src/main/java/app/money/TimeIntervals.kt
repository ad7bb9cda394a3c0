/*
 * Serializable interval list; each check is true when any interval matches and false when empty.
 */
package app.money

import java.io.Serializable

data class TimeIntervals(val intervals: List<TimeInterval>) : Serializable {
    fun containsTime(time: String) = if (intervals.isEmpty()) false else intervals.any { it.containsTime(time) }

    fun anyIntervalOpen(): Boolean = if (intervals.isEmpty()) false else intervals.any { it.hasDuration() }
}

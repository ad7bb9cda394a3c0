package app.datetime

import java.time.LocalDate
import kotlin.ranges.IntRange
import kotlin.ranges.LongRange

/**
 * Utilities to generate ranges of dates or years.
 */
object DateRanges {

    /**
     * A null bound falls back to 100 years either side of today.
     */
    private fun earliestDate(): LocalDate = today().minusYears(100L)
    private fun latestDate(): LocalDate = today().plusYears(100L)

    /**
     * Compute a range of epoch milliseconds.
     */
    fun dateRange(daysBack: Long? = null, daysForward: Long? = null): LongRange {
        val dateFrom = daysBack?.let { today().minusDays(daysBack) } ?: earliestDate()
        // The extra day lets the range reach past the last included day. A daysForward of 0 ends
        // on tomorrow's date.
        val dateTo = daysForward?.let { today().plusDays(daysForward + 1L) } ?: latestDate()
        return dateFrom.toEpochMillis()..dateTo.toEpochMillis()
    }

    /**
     * System date (local time zone).
     */
    fun today(): LocalDate = LocalDate.now()

    /**
     * The day before today (local time zone).
     */
    fun yesterday(): LocalDate = today().minusDays(1)

    /**
     * Create a range of years (system time)
     */
    fun yearRange(yearsBack: Long, yearsForward: Long): IntRange {
        // With yearsBack and yearsForward both 0, the range holds a single year.
        val from = LocalDate.now().minusYears(yearsBack).year
        val to = LocalDate.now().plusYears(yearsForward).year
        return from..to
    }
}

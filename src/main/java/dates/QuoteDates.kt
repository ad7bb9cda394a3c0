package dates

import java.util.Date

/** Dates of quote requests: a date at or before the epoch means the time is not known yet. */
object QuoteDates {
    fun isUnavailable(date: Date): Boolean = date.time <= 0L
}

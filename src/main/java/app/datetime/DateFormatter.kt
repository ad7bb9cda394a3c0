package app.datetime

import java.time.LocalDate
import java.util.Date

/**
 * Date arguments are instants and LocalDate arguments are calendar days. The sample strings show
 * one locale's output, not fixed patterns.
 */
interface DateFormatter {

    // e.g. Jan 7, 2025, 5:00 PM
    fun formatMediumDateShortTime(date: Date): String

    // e.g. 5:07:31 PM
    fun formatMediumTime(date: Date): String

    // e.g. Jan 7
    fun formatAbbrevDateTime(date: Date): String

    // e.g. "Jan 7 - Jan 8"
    fun formatDateRange(dateFrom: LocalDate, dateTo: LocalDate): String

    // e.g. "July 17"
    fun formatCompactDateTime(date: Date): String

    // e.g. "06:58"
    fun formatMinutesSeconds(date: Date): String

    // e.g. "Jan 27, 2025"
    fun formatMediumDate(date: Date): String

    // e.g. "Jan 29, 4:32 PM"
    fun formatFullDate(date: Date): String

    // e.g. "4:32 PM"
    fun formatShortTime(date: Date): String

    // e.g. Jan 2025
    fun formatAbbrevDate(date: LocalDate): String
}

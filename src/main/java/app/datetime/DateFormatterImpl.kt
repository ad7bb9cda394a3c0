/*
 * Turns java.util.Date and LocalDate values into display strings in two ways: through java.text
 * DateFormat instances shared in the companion object, and through Android
 * DateUtils.formatDateTime with flag sets, which needs the Context held by each instance.
 * LocalDate inputs are first converted to Date with toEpochMillis and then handed to the
 * Date-based methods. Because of that, formatDateRange depends on formatAbbrevDateTime and
 * formatAbbrevDate depends on formatMonthYear. Apart from the context and the shared formatters,
 * no state is kept.
 */
package app.datetime

import android.content.Context
import android.text.format.DateUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.TimeZone

class DateFormatterImpl(private val context: Context) : DateFormatter {

    /**
     * Each formatter is built once, when the companion initializes, using the locale and time zone
     * defaults of that moment, and every DateFormatterImpl shares it.
     */
    companion object {
        private val shortDateMediumTime: DateFormat =
            SimpleDateFormat.getDateTimeInstance(
                SimpleDateFormat.SHORT,
                SimpleDateFormat.MEDIUM
            )

        private val mediumDateShortTime: DateFormat =
            SimpleDateFormat.getDateTimeInstance(
                SimpleDateFormat.MEDIUM,
                SimpleDateFormat.SHORT
            )

        private val shortDate: DateFormat =
            SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT)

        private val mediumDate: DateFormat =
            SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM)

        private val shortTime: DateFormat =
            SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT)

        private val mediumTime: DateFormat =
            SimpleDateFormat.getTimeInstance(SimpleDateFormat.MEDIUM)

        private val longTime: DateFormat =
            SimpleDateFormat.getTimeInstance(SimpleDateFormat.LONG)

        private val minuteSecondFormat: SimpleDateFormat =
            (SimpleDateFormat.getDateTimeInstance() as SimpleDateFormat).apply {
                applyPattern("mm:ss")
                // UTC keeps the local offset out, so a Date built from a duration prints as
                // minutes and seconds: 418000 ms gives "06:58". The mm field wraps at an hour, so
                // 3700000 ms gives "01:40".
                timeZone = TimeZone.getTimeZone("UTC")
            }

        private val yearFormat: SimpleDateFormat =
            (SimpleDateFormat.getDateInstance() as SimpleDateFormat).apply {
                applyPattern("yyyy")
                timeZone = TimeZone.getTimeZone("UTC")
            }
    }

    override fun formatMediumDateShortTime(date: Date): String =
        mediumDateShortTime.format(date)

    override fun formatMediumTime(date: Date): String =
        mediumTime.format(date)

    // Abbreviated month and year, without the day, e.g. "Jan 2025"
    fun formatMonthYear(date: Date): String =
        DateUtils.formatDateTime(
            context,
            date.time,
            DateUtils.FORMAT_ABBREV_MONTH or
                    DateUtils.FORMAT_NO_MONTH_DAY or
                    DateUtils.FORMAT_SHOW_YEAR
        )

    override fun formatAbbrevDateTime(date: Date): String =
        DateUtils.formatDateTime(
            context,
            date.time,
            DateUtils.FORMAT_ABBREV_MONTH or
                    DateUtils.FORMAT_SHOW_DATE or
                    DateUtils.FORMAT_NO_YEAR
        )

    override fun formatDateRange(
        dateFrom: LocalDate,
        dateTo: LocalDate
    ): String {
        // Both ends go through formatAbbrevDateTime, so each shows an abbreviated month and day
        // with no year.
        val fromText = formatAbbrevDateTime(Date(dateFrom.toEpochMillis()))
        val toText = formatAbbrevDateTime(Date(dateTo.toEpochMillis()))
        return "$fromText - $toText"
    }

    /**
     * Uses the same flags as formatAbbrevDateTime minus FORMAT_ABBREV_MONTH, so the month name is
     * spelled out in full.
     */
    override fun formatCompactDateTime(date: Date): String =
        DateUtils.formatDateTime(
            context,
            date.time,
            DateUtils.FORMAT_SHOW_DATE or
                    DateUtils.FORMAT_NO_YEAR
        )

    override fun formatMinutesSeconds(date: Date): String =
        minuteSecondFormat.format(date)

    override fun formatMediumDate(date: Date): String =
        mediumDate.format(date)

    /**
     * Adds FORMAT_SHOW_TIME to the formatAbbrevDateTime flags, giving the date and the time in one
     * string.
     */
    override fun formatFullDate(date: Date): String =
        DateUtils.formatDateTime(
            context,
            date.time,
            DateUtils.FORMAT_ABBREV_MONTH or
                    DateUtils.FORMAT_SHOW_DATE or
                    DateUtils.FORMAT_NO_YEAR or
                    DateUtils.FORMAT_SHOW_TIME
        )

    override fun formatShortTime(date: Date): String =
        shortTime.format(date)

    /**
     * Routes through formatMonthYear, which is not declared in DateFormatter, so this is the one
     * interface method that reaches it.
     */
    override fun formatAbbrevDate(date: LocalDate): String =
        formatMonthYear(Date(date.toEpochMillis()))

}

/*
 * Converts between java.time values and java.util.Date. LocalDate conversions use start of day in
 * the system zone. LocalDateTime conversions treat the value as UTC.
 */
package app.datetime

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date

fun LocalDate.toDate(): Date = Date(this.toEpochMillis())
/**
 * Takes today's date in the system default zone.
 */
fun LocalTime.toTodayDateTime(): LocalDateTime = this.atDate(LocalDate.now())
fun LocalDateTime.toSystemDateTime(): LocalDateTime {
    // Interprets this date-time as UTC and converts it to the system time zone
    return this
        .atZone(ZoneId.of("UTC"))
        .withZoneSameInstant(ZoneId.systemDefault())
        .toLocalDateTime()
}

/**
 * In a zone at UTC+2, this gives two hours before UTC midnight of that date.
 */
fun LocalDate.toEpochMillis(): Long = this
    .atStartOfDay(ZoneId.systemDefault())
    .toInstant()
    .toEpochMilli()

fun LocalDateTime.toUtcDate(): Date = Date(this
    .atZone(ZoneId.of("UTC"))
    .toInstant()
    .toEpochMilli())

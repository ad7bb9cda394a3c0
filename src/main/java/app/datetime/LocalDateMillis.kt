package app.datetime

import java.time.LocalDate
import java.time.ZoneOffset

/** Start of this day in UTC, in epoch milliseconds (the unit of the Material date picker). */
fun LocalDate.toEpochMillis(): Long = atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

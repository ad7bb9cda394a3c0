/*
 * Converts epoch milliseconds to a calendar date in the system default zone, so the same instant
 * can yield different dates on different devices.
 */
package app.datetime

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset

class EpochDates {
    companion object {
        private val utcOffset: ZoneOffset = ZoneOffset.ofTotalSeconds(0)

        fun toLocalDate(millis: Long): LocalDate {
            return Instant
                .ofEpochMilli(millis)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
        }
    }
}

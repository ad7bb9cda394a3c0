package app.calendar.viewmodel

import app.datetime.DateRanges
import java.time.LocalDate

/**
 * Written because no file holds it: the economic calendar's default range, from today to six days
 * on (the last day the date picker allows; a guess), read anew on each call.
 */
class EconomicDateProvider {
    fun getStartDate(): LocalDate = DateRanges.today()

    fun getEndDate(): LocalDate = DateRanges.today().plusDays(6)
}

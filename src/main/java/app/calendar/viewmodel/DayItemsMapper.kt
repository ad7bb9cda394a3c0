package app.calendar.viewmodel

import tAAr5H2StEeacSzSyQFbK2j6pw8ZA.CalendarDayItem
import java.time.LocalDate

/** Written because no file holds it: the day strip, one item a day from [rangeStart] to [rangeEnd]. */
class DayItemsMapper {
    fun toDayItems(rangeStart: LocalDate, rangeEnd: LocalDate): List<CalendarDayItem> =
        generateSequence(rangeStart) { it.plusDays(1) }
            .takeWhile { !it.isAfter(rangeEnd) }
            .map(::CalendarDayItem)
            .toList()
}

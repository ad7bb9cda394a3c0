package calendar.main

import app.assets.list.CalendarAvailability
import app.assets.list.CalendarAvailabilityUseCase
import app.assets.list.CalendarCategory
import calendar.CalendarPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Written because no file holds it (the calendar graph's factory builds it from
 * [CalendarAvailabilityUseCase] alone): the calendar screen's pages, the economic page and, where
 * the crypto calendar is offered, the crypto page.
 */
internal class CalendarAvailabilityMapper(
    private val calendarAvailabilityUseCase: CalendarAvailabilityUseCase,
) {
    fun calendarPages(): List<CalendarPage> =
        pagesOf(calendarAvailabilityUseCase.getCurrentCalendarAvailability())

    fun pagesFlow(): Flow<List<CalendarPage>> =
        calendarAvailabilityUseCase.calendarAvailabilityFlow().map(::pagesOf).distinctUntilChanged()

    private fun pagesOf(availability: CalendarAvailability): List<CalendarPage> = buildList {
        add(CalendarPage(CalendarCategory.ECONOMIC))
        if (availability.isCryptoCalendarEnabled) add(CalendarPage(CalendarCategory.CRYPTO))
    }
}

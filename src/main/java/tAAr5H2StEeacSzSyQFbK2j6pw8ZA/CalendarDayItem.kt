package tAAr5H2StEeacSzSyQFbK2j6pw8ZA

import java.time.LocalDate

/**
 * One day of the calendar's day strip. DayItems picks the selected one by date, and
 * EconomicCalendarViewModel.toggleSelectedDay selects or clears that date.
 */
data class CalendarDayItem(
    val date: LocalDate
)

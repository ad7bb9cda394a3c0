package tAAr5H2StEeacSzSyQFbK2j6pw8ZA

import java.time.LocalDate

/**
 * Written because no file holds it: the economic calendar's settings and range, which
 * EconomicCalendarViewModel keeps and BridaViaStateMapper maps for the screen. A selected day
 * narrows the list to that day.
 */
data class CalendarUiState(
    val isImportantOnlyEnabled: Boolean,
    val isEventsOnChartEnabled: Boolean,
    val dateFrom: LocalDate,
    val dateTo: LocalDate,
    val selectedDate: LocalDate?,
) {
    /** The volatilities listed: the high ones alone with "important only" (a guess), else all. */
    val category: List<String>
        get() = if (isImportantOnlyEnabled) listOf("high") else emptyList()
}

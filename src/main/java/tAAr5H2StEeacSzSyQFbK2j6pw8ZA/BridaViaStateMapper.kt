/*
 * Turns a CalendarUiState into a display-ready BridaViaState. map builds the day items for the
 * state's range and picks the one matching the selected date. It formats the range bounds and the
 * first-date label, flags whether the range differs from the provider's default start and end
 * dates, and assembles the date picker settings. Apart from the injected collaborators, the mapper
 * keeps no state, but the "today" check reads the current date on every call.
 */
package tAAr5H2StEeacSzSyQFbK2j6pw8ZA

import android.content.Context
import app.calendar.viewmodel.DayItemsMapper
import app.calendar.viewmodel.EconomicDateProvider
import app.datetime.DateFormatter
import app.datetime.DateRanges
import app.datetime.EpochDates
import app.datetime.toDate
import app.datetime.toEpochMillis
import app.resources.Strings
import java.time.LocalDate
import java.time.ZoneId

class BridaViaStateMapper(
    private val context: Context,
    private val dateFormatter: DateFormatter,
    private val economicDateProvider: EconomicDateProvider,
    private val dayItemsMapper: DayItemsMapper
) {
    fun map(state: CalendarUiState): BridaViaState {
        val dayItems = dayItemsMapper.toDayItems(
            rangeStart = state.dateFrom,
            rangeEnd = state.dateTo
        )

        // firstDateLabel uses selectedDate when present and falls back to dateFrom, so the label
        // is never built from a null date.
        return BridaViaState(
            isImportantOnlyEnabled = state.isImportantOnlyEnabled,
            isEventsOnChartEnabled = state.isEventsOnChartEnabled,
            dateFrom = dateFormatter.formatMediumDate(date = state.dateFrom.toDate()),
            dateTo = dateFormatter.formatMediumDate(date = state.dateTo.toDate()),
            dayItems = DayItems(
                items = dayItems,
                selectedItem = dayItems.findItemByDate(selectedDate = state.selectedDate)
            ),
            dateRangeText = dateFormatter.formatDateRange(
                dateFrom = state.dateFrom,
                dateTo = state.dateTo
            ),
            firstDateLabel = formatDateLabel(date = state.selectedDate ?: state.dateFrom),
            needShowResetDateRangeView = hasCustomDateRange(state = state),
            datePickerSettings = buildDatePickerSettings(state = state)
        )
    }

    private fun formatDateLabel(date: LocalDate): String {
        return if (isToday(date)) {
            context.getString(Strings.today)
        } else {
            dateFormatter.formatCompactDateTime(date = date.toDate())
        }
    }

    private fun isToday(date: LocalDate?): Boolean {
        if (date == null) return false
        // Today is read in the system default time zone on each call, so the same date can map to
        // a different label after midnight.
        val today = LocalDate.now(ZoneId.systemDefault())
        return EpochDates.toLocalDate(date.toEpochMillis()) == today
    }

    private fun hasCustomDateRange(state: CalendarUiState): Boolean {
        // Either bound alone differing from the provider's default is enough. For example, a
        // matching start with a different end still shows the reset view.
        return state.dateFrom != economicDateProvider.getStartDate() ||
                state.dateTo != economicDateProvider.getEndDate()
    }

    private fun buildDatePickerSettings(state: CalendarUiState): DatePickerSettings {
        val allowedDayRange = DateRanges.dateRange(daysBack = 3, daysForward = 6)
        val allowedYearRange = DateRanges.yearRange(yearsBack = 100, yearsForward = 100)

        // Both bounds are moved one day forward before being converted to epoch milliseconds.
        return DatePickerSettings(
            initialSelectedDateFromMs = state.dateFrom.plusDays(1).toEpochMillis(),
            initialSelectedDateToMs = state.dateTo.plusDays(1).toEpochMillis(),
            allowedDayRange = allowedDayRange,
            allowedYearRange = allowedYearRange
        )
    }

    private fun List<CalendarDayItem>.findItemByDate(selectedDate: LocalDate?): CalendarDayItem? {
        // This returns the first item whose date equals selectedDate, or null when no item
        // matches.
        return find { item -> item.date == selectedDate }
    }

    companion object
}

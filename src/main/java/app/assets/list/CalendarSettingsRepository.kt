package app.assets.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import prefs.CalendarPrefs

/**
 * Written because no file holds it: the economic calendar's two settings, kept in the calendar's
 * preferences. The view model calls "important only" the calendar switch and "events on the chart"
 * the notifications switch; the chart room's calendar button follows the latter.
 */
class CalendarSettingsRepository(
    private val calendarPrefs: CalendarPrefs,
) {
    fun isCalendarEnabled(): Boolean = calendarPrefs.isImportantOnly

    fun setCalendarEnabled(isEnabled: Boolean) {
        calendarPrefs.isImportantOnly = isEnabled
    }

    private val eventsOnChart = MutableStateFlow(calendarPrefs.isEventsOnChart)

    val isEventsOnChartEnabled: Boolean get() = eventsOnChart.value

    fun observeEventsOnChartEnabled(): Flow<Boolean> = eventsOnChart

    fun getNotificationsEnabled(): Boolean = calendarPrefs.isEventsOnChart

    fun setNotificationsEnabled(isEnabled: Boolean) {
        calendarPrefs.isEventsOnChart = isEnabled
        eventsOnChart.value = isEnabled
    }
}

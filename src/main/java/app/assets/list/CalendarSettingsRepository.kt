package app.assets.list

import prefs.CalendarPrefs

/**
 * Written because no file holds it: the economic calendar's two settings, kept in the calendar's
 * preferences. The view model calls "important only" the calendar switch and "events on the chart"
 * the notifications switch.
 */
class CalendarSettingsRepository(
    private val calendarPrefs: CalendarPrefs,
) {
    fun isCalendarEnabled(): Boolean = calendarPrefs.isImportantOnly

    fun setCalendarEnabled(isEnabled: Boolean) {
        calendarPrefs.isImportantOnly = isEnabled
    }

    fun getNotificationsEnabled(): Boolean = calendarPrefs.isEventsOnChart

    fun setNotificationsEnabled(isEnabled: Boolean) {
        calendarPrefs.isEventsOnChart = isEnabled
    }
}

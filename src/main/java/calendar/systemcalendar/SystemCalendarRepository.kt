/*
 * Passes the system-calendar viewed flag straight through to CalendarPrefs, with no logic of its
 * own.
 */
package calendar.systemcalendar

import prefs.CalendarPrefs

class SystemCalendarRepository(
    private val calendarPrefs: CalendarPrefs,
){
    fun setViewed(viewed: Boolean) {
        calendarPrefs.setSystemCalendarViewed(viewed)
    }

    fun isViewed(): Boolean {
        return calendarPrefs.isSystemCalendarViewed()
    }
}

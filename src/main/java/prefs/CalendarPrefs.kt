package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Calendar flags kept in their own shared preferences file.
 */
class CalendarPrefs(private val prefs: SharedPreferences) {

    constructor(context: Context) : this(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))

    fun setSystemCalendarViewed(viewed: Boolean) {
        prefs.edit().putBoolean(KEY_SYSTEM_CALENDAR_VIEWED, viewed).apply()
    }

    fun isSystemCalendarViewed(): Boolean = prefs.getBoolean(KEY_SYSTEM_CALENDAR_VIEWED, false)

    private companion object {
        const val PREFS_NAME = "calendar_prefs"
        const val KEY_SYSTEM_CALENDAR_VIEWED = "system_calendar_viewed"
    }
}

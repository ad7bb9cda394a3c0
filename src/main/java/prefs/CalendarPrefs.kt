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

    /** True until the system calendar's first sheet has shown (read so by `SystemCalendarInfoChecker`). */
    fun isSystemCalendarViewed(): Boolean = prefs.getBoolean(KEY_SYSTEM_CALENDAR_VIEWED, true)

    /** The economic calendar's "important only" filter; off at first. */
    var isImportantOnly: Boolean
        get() = prefs.getBoolean(KEY_IMPORTANT_ONLY, false)
        set(value) = prefs.edit().putBoolean(KEY_IMPORTANT_ONLY, value).apply()

    /** Whether the economic events show on the chart; on at first. */
    var isEventsOnChart: Boolean
        get() = prefs.getBoolean(KEY_EVENTS_ON_CHART, true)
        set(value) = prefs.edit().putBoolean(KEY_EVENTS_ON_CHART, value).apply()

    /** Whether the calendar is still unseen (`CalendarUnseenState`); true until it opens. */
    var isCalendarUnseen: Boolean
        get() = prefs.getBoolean(KEY_CALENDAR_UNSEEN, true)
        set(value) = prefs.edit().putBoolean(KEY_CALENDAR_UNSEEN, value).apply()

    private companion object {
        const val PREFS_NAME = "calendar_prefs"
        const val KEY_SYSTEM_CALENDAR_VIEWED = "system_calendar_viewed"
        const val KEY_IMPORTANT_ONLY = "important_only"
        const val KEY_EVENTS_ON_CHART = "events_on_chart"
        const val KEY_CALENDAR_UNSEEN = "calendar_unseen"
    }
}

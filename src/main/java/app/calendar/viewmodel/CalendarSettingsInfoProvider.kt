package app.calendar.viewmodel

import android.content.Context
import com.lorremex.trading.R

/**
 * Written because no file holds it: the texts of the economic calendar's two info sheets, "important
 * only" (the upgrade pair) and "events on the chart" (the calendar info pair).
 */
class CalendarSettingsInfoProvider(
    private val context: Context,
) {
    fun getUpgradeTitle(): String = context.getString(R.string.calendar_important_only)

    fun getUpgradeText(): String = context.getString(R.string.calendar_important_only_info)

    fun getCalendarInfoTitle(): String = context.getString(R.string.calendar_events_on_chart)

    fun getCalendarInfoText(): String = context.getString(R.string.calendar_events_on_chart_info)
}

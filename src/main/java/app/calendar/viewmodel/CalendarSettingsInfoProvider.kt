package app.calendar.viewmodel

import android.content.Context
import com.lorremex.trading.R

/**
 * Written because no file holds it: the texts of the economic calendar's two info sheets, "important
 * only" (the upgrade pair) and "events on the chart" (the start/end pair, as the view model calls them).
 */
class CalendarSettingsInfoProvider(
    private val context: Context,
) {
    fun getUpgradeTitle(): String = context.getString(R.string.calendar_important_only)

    fun getUpgradeText(): String = context.getString(R.string.calendar_important_only_info)

    fun getStartDate(): String = context.getString(R.string.calendar_events_on_chart)

    fun getEndDate(): String = context.getString(R.string.calendar_events_on_chart_info)
}

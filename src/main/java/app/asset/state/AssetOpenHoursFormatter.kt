/*
 * Turns an asset's next opening moment into display text: a time-of-day string when the opening
 * falls within a day of the schedule's current time, otherwise a localized weekday label. Weekday
 * labels are read from resources once, lazily, and then reused.
 */
package app.asset.state

import com.lorremex.trading.R
import android.content.Context
import app.datetime.DateUtils2
import app.datetime.toUtcDate
import app.datetime.toSystemDateTime
import app.money.TradingSchedule
import java.time.DayOfWeek
import java.time.LocalDateTime

class AssetOpenHoursFormatter(
    private val context: Context,
    private val assetScheduleHelper: TradingSchedule,
) {
    fun formatOpenDateTime(openDateTime: LocalDateTime): String {
        // True when now plus one day is later than the opening, so it is within 24 hours or
        // already past; e.g. with now Mon 10:00, opening Tue 09:00 gives true and Tue 11:00 gives
        // false.
        val openDateTimeAfterTomorrow = assetScheduleHelper.currentDateTime().plusDays(1).isAfter(openDateTime)
        if (openDateTimeAfterTomorrow) {
            return context.getString(R.string.asset_open_at, DateUtils2.getTimeFormat().format(openDateTime.toUtcDate()))
        }
        // The weekday comes from the value returned by toSystemDateTime, not from openDateTime
        // directly.
        val dayOfWeek = openDateTime.toSystemDateTime().dayOfWeek
        return dayName(dayOfWeek)
    }

    private fun dayName(dayOfWeek: DayOfWeek): String {
        return when (dayOfWeek) {
            DayOfWeek.MONDAY -> mondayName
            DayOfWeek.TUESDAY -> tuesdayName
            DayOfWeek.WEDNESDAY -> wednesdayName
            DayOfWeek.THURSDAY -> thursdayName
            DayOfWeek.FRIDAY -> fridayName
            DayOfWeek.SATURDAY -> saturdayName
            DayOfWeek.SUNDAY -> sundayName
        }
    }

    /**
     * Each label is fetched from resources on first use and then reused by dayName.
     */
    private val mondayName by lazy { context.getString(R.string.asset_open_on_monday) }
    private val tuesdayName by lazy { context.getString(R.string.asset_open_on_tuesday) }
    private val wednesdayName by lazy { context.getString(R.string.asset_open_on_wednesday) }
    private val thursdayName by lazy { context.getString(R.string.asset_open_on_thursday) }
    private val fridayName by lazy { context.getString(R.string.asset_open_on_friday) }
    private val saturdayName by lazy { context.getString(R.string.asset_open_on_saturday) }
    private val sundayName by lazy { context.getString(R.string.asset_open_on_sunday) }
}

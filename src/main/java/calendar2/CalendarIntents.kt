/*
 * Builds an ACTION_INSERT intent for calendar events that fills in a title and a one-hour slot
 * starting at the given date. The begin and end helpers each load the date into a new Calendar,
 * and the end helper adds one hour.
 */
package calendar2

import android.content.Intent
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import java.util.Calendar
import java.util.Date

object CalendarIntents {

    private fun CalendarIntents.beginTimeMillis(beginDate: Date): Long {
        return Calendar.getInstance().apply {
            time = beginDate
        }.timeInMillis
    }

    fun insertEventIntent(
        title: String,
        beginDate: Date,
    ): Intent = Intent(Intent.ACTION_INSERT).apply {
        data = Events.CONTENT_URI
        putExtra(Events.TITLE, title)
        putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTimeMillis(beginDate))
        putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTimeMillis(beginDate))
    }

    private fun CalendarIntents.endTimeMillis(beginDate: Date): Long {
        return Calendar.getInstance().apply {
            time = beginDate
            // A start at 10:30 gives an end at 11:30, and add rolls the date forward, so a start
            // at 23:30 ends at 00:30 the next day.
            add(Calendar.HOUR_OF_DAY, 1)
        }.timeInMillis
    }
}

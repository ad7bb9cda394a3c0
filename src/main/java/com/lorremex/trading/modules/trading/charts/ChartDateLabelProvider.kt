package com.lorremex.trading.modules.trading.charts

import app.datetime.DateFormatter
import com.scichart.charting.numerics.labelProviders.DateLabelProvider
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * A Date Label Provider that formats chart labels as a time or a full date,
 * padded with spaces
 */
class ChartDateLabelProvider(
        private val dateFormatter: DateFormatter
) : DateLabelProvider() {
    /**
     * Both calendars are reused on every call rather than allocated per label.
     */
    private val nowCalendar = Calendar.getInstance()
    private val labelCalendar = Calendar.getInstance()

    override fun formatLabel(dataValue: Double): CharSequence {
        nowCalendar.timeInMillis = System.currentTimeMillis()
        labelCalendar.timeInMillis = dataValue.toLong()

        // Values off a whole minute use the medium time, today's values the short time
        val dateText = when {
            // For example, 90000 ms is off the minute (90000 % 60000 = 30000), so the medium time
            // is used.
            labelCalendar.timeInMillis % MINUTE_MILLIS != 0L ->
                dateFormatter.formatMediumTime(labelCalendar.time)
            nowCalendar.get(Calendar.YEAR) == labelCalendar.get(Calendar.YEAR) &&
                    nowCalendar.get(Calendar.DAY_OF_YEAR) == labelCalendar.get(Calendar.DAY_OF_YEAR) ->
                dateFormatter.formatShortTime(labelCalendar.time)
            else -> dateFormatter.formatFullDate(labelCalendar.time)
        }

        // The padding adds two characters, so "12:30" becomes " 12:30 ".
        return " $dateText "
    }

    companion object {
        private val MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1)
        const val MAX_LABEL_LENGTH = 8
    }

}

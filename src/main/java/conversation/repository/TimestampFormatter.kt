/*
 * Formats Dates for display in the provider's locale, either as a time of day or as month, day and
 * time. The choice of a 12- or 24-hour clock is fixed at construction.
 */
package conversation.repository

import java.text.SimpleDateFormat
import java.util.Date

import zendesk.core.android.internal.formatToLocalisedNumbers
import zendesk.core.android.internal.timeOnly
import zendesk.core.ui.android.internal.local.LocaleProvider

class TimestampFormatter(
    private val localeProvider: LocaleProvider,
    private val is24HourFormat: Boolean,
) {

    /**
     * The pattern and locale are set once. In an English locale this gives "March 5, 14:07" for
     * the 24-hour clock and "March 5, 2:07 PM" for the 12-hour clock.
     */
    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat(
            if (is24HourFormat) "MMMM d, H:mm" else "MMMM d, h:mm a",
            localeProvider.getLocale(),
        )

    fun formatTime(timestamp: Date): String = timestamp.timeOnly(localeProvider.getLocale(), is24HourFormat)

    fun formatDate(timestamp: Date): String = timestamp.formatToLocalisedNumbers(dateFormat, localeProvider.getLocale())
}

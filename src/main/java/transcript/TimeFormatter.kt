/*
 * Formats a Date as date digits, a hyphen, then hour and minute digits; Locale.US keeps the output
 * independent of the device locale.
 */
package transcript

import java.util.Date
import java.util.Locale
import zendesk.core.android.internal.formatTimestamp

class TimeFormatter {

    companion object {
        private const val TIME_FORMAT_PATTERN = "yyyyMMdd-HHmm"
    }

    fun format(timestamp: Date): String {
        return timestamp.formatTimestamp(TIME_FORMAT_PATTERN, Locale.US)
    }
}

// Stand-in for an unavailable outside SDK (Zendesk SDK's zendesk.core.android.internal date helper): only the members the files call.
package zendesk.core.android.internal

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.formatTimestamp(pattern: String, locale: Locale): String =
    SimpleDateFormat(pattern, locale).format(this)

/** The time of day only: "14:07" in 24-hour mode, "2:07 PM" otherwise. */
fun Date.timeOnly(locale: Locale, is24HourFormat: Boolean): String =
    SimpleDateFormat(if (is24HourFormat) "H:mm" else "h:mm a", locale).format(this)

/** Formats with [dateFormat], then writes its digits in the digits of [locale]. */
fun Date.formatToLocalisedNumbers(dateFormat: SimpleDateFormat, locale: Locale): String {
    val zero = java.text.DecimalFormatSymbols.getInstance(locale).zeroDigit
    return dateFormat.format(this).map { c -> if (c in '0'..'9') zero + (c - '0') else c }.joinToString("")
}

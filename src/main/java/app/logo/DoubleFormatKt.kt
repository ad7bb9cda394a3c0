package app.logo

import java.util.Locale
import kotlin.math.roundToLong

fun Double.hasFraction() = this % 1 != 0.0
/**
 * Formats a double value into a string representation, removing unnecessary trailing zeros and a trailing decimal point if present.
 * - Converts the double to a string using a format specifier that supports up to 12 decimal places.
 * - Uses the US locale for consistent formatting across different systems.
 * - If the input double has no fractional part, returns the integer part as a string without a decimal point.
 *
 * @return A string representation of the double with unnecessary trailing zeros and decimal point removed.
 */
fun Double.formatDouble(): String {

    // Whole values skip formatting, so 3.0 prints as 3.
    if (!this.hasFraction())
        return this.roundToLong().toString()

    // Rounds to 12 places: 0.25 stays 0.25, and 2.0000000000001 trims to 2.
    return String.format(Locale.US, "%.12f", this).trimEnd('0').trimEnd('.')
}

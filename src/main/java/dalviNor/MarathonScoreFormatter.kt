/*
 * Formats scores stored as whole hundredths into decimal text, with '.' as the decimal separator
 * and a space as the grouping separator.
 */
package dalviNor

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class MarathonScoreFormatter {

    private val format: DecimalFormat

    init {
        format = DecimalFormat()
        format.minimumFractionDigits = 0
        val symbols = DecimalFormatSymbols()
        symbols.decimalSeparator = '.'
        symbols.groupingSeparator = ' '
        format.decimalFormatSymbols = symbols
    }

    fun formatScore(score: Long): String {
        // For example, 12345 is formatted as 123.45, and a whole value shows no forced fraction
        // digits.
        return format.format(score / 100.0)
    }

}

/*
 * Formats fractions as US-style percent strings, with the digit count fixed by the Format2 chosen
 * at construction.
 */
package app.logo

import java.text.NumberFormat
import java.util.Locale

class PercentFormatter(format: Format2) {

    /**
     * The percent instance multiplies by 100, so 0.1234f prints as 12.34% with the default
     * WithFraction and as 12% with NoFraction.
     */
    private val numberFormat = NumberFormat.getPercentInstance(Locale.US).apply {
        when (format) {
            is Format2.WithFraction -> {
                minimumFractionDigits = format.min
                maximumFractionDigits = format.max
            }
            is Format2.NoFraction ->
                maximumFractionDigits = 0
        }
    }

    fun format(fraction: Float): String = numberFormat.format(fraction.toDouble())

    sealed class Format2 {
        data class WithFraction(val min: Int = 2, val max: Int = 2) : Format2()
        data object NoFraction : Format2()
    }

    companion object
}

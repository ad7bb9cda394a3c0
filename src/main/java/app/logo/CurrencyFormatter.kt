/*
 * Formats Double amounts as currency strings with a replaceable currency symbol and configurable
 * fraction digits, using one DecimalFormat built from the default locale's currency instance.
 * Values from the threshold upward are scaled by powers of 1000 and get a letter suffix placed
 * after their last digit. Values below the threshold, including all negatives, are formatted
 * plainly.
 */
package app.logo

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import kotlin.math.log10
import kotlin.math.pow

internal class CurrencyFormatter(
    initialCurrencySymbol: String,
    format: FractionDigits = FractionDigits.WithFraction(),
    private val maxValueWithoutSuffixCents: Long = 1000
) {

    sealed class FractionDigits {
        data class WithFraction(val min: Int = 2, val max: Int = Int.MAX_VALUE) :
            FractionDigits()

        data object NoFraction : FractionDigits()
    }

    /**
     * Cloned so that changing symbols and digit limits here leaves the shared instance untouched.
     */
    private val formatter = NumberFormat.getCurrencyInstance().clone() as DecimalFormat

    init {
        setCurrencySymbol(initialCurrencySymbol)
        when (format) {
            is FractionDigits.NoFraction -> formatter.maximumFractionDigits = 0
            is FractionDigits.WithFraction -> {
                //set min and max digits
                formatter.minimumFractionDigits = format.min
                formatter.maximumFractionDigits = format.max
            }
        }
    }

    /**
     * Only positive values get an explicit plus sign; zero and negatives are formatted unchanged.
     */
    fun formatSigned(x: Double): String = if (x > 0) {
        "+${formatter.format(x)}"
    } else {
        formatter.format(x)
    }

    fun format(x: Double) = if (x < maxValueWithoutSuffixCents) {
        formatPlain(x)
    } else {
        formatWithSuffix(x)
    }

    fun formatPlain(x: Double): String = formatter.format(x)

    companion object {
        private val SUFFIXES = charArrayOf('K', 'M', 'G', 'T', 'P', 'E')
        const val MAX_DIGITS = 8
    }

    private fun formatWithSuffix(x: Double): String {
        // Group of three digits, capped at the suffix count: for 1500, log10 is about 3.18,
        // divided by 3 gives 1, so the value is divided by 1000 and 'K' is used.
        var index = (log10(x) / 3).toInt().coerceAtMost(SUFFIXES.size)
        val formatted = formatPlain(x / 1000.0.pow(index))

        val formattedStrBuilder = StringBuilder(formatted)
        var i = formatted.length - 1

        // find the position right after the last digit
        while (i != 0 && formatted[i].toString().toIntOrNull() == null) {
            i -= 1
        }
        formattedStrBuilder.insert(++i, SUFFIXES[--index])

        return formattedStrBuilder.toString()
    }

    fun setCurrencySymbol(currencySymbol: String) {
        // A fresh default-locale symbol set replaces the previous one, so only the currency symbol
        // differs from the locale defaults.
        formatter.decimalFormatSymbols = DecimalFormatSymbols().apply {
            this.currencySymbol = currencySymbol
        }
    }
}

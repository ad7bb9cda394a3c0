/*
 * Turns cent amounts into strings using '.' for decimals and a space for grouping; formatCents
 * prints whole amounts as bare integers, while formatBalance always shows at least two fraction
 * digits.
 */
package app.market.balance

import app.logo.hasFraction
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.roundToLong

class CurrencyFormatter {
    private val formatter: DecimalFormat = DecimalFormat().apply {
        minimumFractionDigits = 2
        decimalFormatSymbols = DecimalFormatSymbols().apply {
            decimalSeparator = '.'
            groupingSeparator = ' '
        }
    }

    fun formatCents(priceInCents: Long): String {
        val priceValue = priceInCents / 100.0
        return if (priceValue.hasFraction()) {
            formatter.format(priceValue)
        } else {
            // Whole values skip the formatter, so 10000 cents prints as 100 with no grouping.
            priceValue.roundToLong().toString()
        }
    }

    fun formatBalance(balance: Long): String {
        return formatter.format(balance / 100.0)
    }
}

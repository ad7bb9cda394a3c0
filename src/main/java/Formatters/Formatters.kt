/*
 * Builds two currency formatters from the repository's unit once, when the object is created, and
 * formats Long amounts in hundredths; the primary formatter asks for fraction digits, the
 * secondary keeps the formatter's default.
 */
package Formatters

import app.logo.CurrencyFormatter
import currency.CurrencyManager as CurrencyRepository

class Formatters(
    currencyRepository: CurrencyRepository
) {
    /**
     * getUnit() is called only when this object is built.
     */
    private val primaryFormatter = CurrencyFormatter(
        currencyRepository.getUnit(),
        CurrencyFormatter.FractionDigits.WithFraction()
    )

    private val secondaryFormatter = CurrencyFormatter(
        currencyRepository.getUnit()
    )

    fun formatPrimary(value: Long): String {
        // The value is read as hundredths, so 12345 is formatted as 123.45.
        return primaryFormatter.formatPlain(value / 100.0)
    }

    fun formatSecondary(value: Long): String {
        return secondaryFormatter.formatPlain(value / 100.0)
    }

}

package Formatters

import app.logo.ArgumentBundler.CurrencyFormatter
import currency.CurrencyRepository

class Formatters(
    currencyRepository: CurrencyRepository
) {
    /**
     * getCurrency() is called only when this object is built.
     */
    private val primaryFormatter = CurrencyFormatter(
        currencyRepository.getCurrency(),
        CurrencyFormatter.FractionDigits.STANDARD
    )

    private val secondaryFormatter = CurrencyFormatter(
        currencyRepository.getCurrency()
    )

    /**
     * value is in hundredths of the unit: 12345 formats as 123.45.
     */
    fun formatPrimary(value: Long): String {
        return primaryFormatter.formatPlain(value / 100.0)
    }

    fun formatSecondary(value: Long): String {
        return secondaryFormatter.formatPlain(value / 100.0)
    }

}

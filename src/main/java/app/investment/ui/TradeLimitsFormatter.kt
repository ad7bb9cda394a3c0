/*
 * Formats the minimum and maximum of the "standard_trade" limits from the currency repository as
 * money strings with the account currency symbol.
 */
package app.investment.ui

import app.money.MoneyFormatter
import currency.CurrencyManager as CurrencyRepository

class TradeLimitsFormatter (

    private val moneyFormatter: MoneyFormatter,
    private val currencyRepository:  CurrencyRepository,
) {


    fun formatMinLimit(): String {
        // Limits are fetched again on every call, so the result follows the repository's current
        // values.
        val limits = currencyRepository.getLimits("standard_trade")
        val min =limits.min
        return moneyFormatter.formatWithAccountSymbol(min)
    }

    fun formatMaxLimit(): String {
        val limits = currencyRepository.getLimits("standard_trade")
        val max = limits.max
        return moneyFormatter.formatWithAccountSymbol(max)
    }

}

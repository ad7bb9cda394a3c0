/*
 * Formats a reward amount as text without a currency symbol.
 */
package app.invitefriend

import app.money.MoneyFormatter

class RewardFormatter(
    private val moneyFormatter: MoneyFormatter,
) {
    fun format(amount: Long): String {
        return moneyFormatter.formatNoSymbol(amount)
    }
}

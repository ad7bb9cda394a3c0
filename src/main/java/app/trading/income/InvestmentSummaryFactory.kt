/*
 * Builds an InvestmentSummary by formatting the investment and income amounts and choosing the
 * income colour.
 */
package app.trading.income

import app.resources.ColorIds
import android.content.Context
import extensions.getColor
import app.money.MoneyFormatter

class InvestmentSummaryFactory(context: Context, private val moneyFormatter: MoneyFormatter) {
    /**
     * Colours are resolved once when the factory is built.
     */
    private val positiveColor = getColor(context, ColorIds.positive)
    private val neutralColor = getColor(context, ColorIds.neutral)

    /**
     * Only income above zero gets the positive colour, so zero or a loss shows neutral.
     */
    fun create(isVisibleActiveInvestment: Boolean, investment: Long, income: Long) = InvestmentSummary(
        isVisibleActiveInvestment,
        moneyFormatter.format(investment),
        moneyFormatter.format(income),
        if (income > 0) positiveColor else neutralColor
    )
}

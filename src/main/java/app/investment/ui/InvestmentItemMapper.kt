/*
 * Turns investment amounts into selector entries, each labelled with the amount formatted with the
 * account symbol.
 */
package app.investment.ui

import app.money.MoneyFormatter
import ui.selector.SelectorAdapterItem

class InvestmentItemMapper(private val moneyFormatter: MoneyFormatter) {

    fun formatInvestment(investment: Long): String =
        moneyFormatter.formatWithAccountSymbol(investment)

    fun toItems(
        investments: List<Long>,
        currentInvestment: Long,
        isRemovable: Boolean
    ): List<SelectorAdapterItem<Long>> {
        // Every entry equal to currentInvestment is marked selected, so repeated amounts are all
        // selected, and isRemovable applies to every entry alike.
        return investments.map { investment ->
            toItem(
                investment = investment,
                isSelected = investment == currentInvestment,
                isRemovable = isRemovable
            )
        }
    }

    private fun toItem(
        investment: Long,
        isSelected: Boolean,
        isRemovable: Boolean
    ): SelectorAdapterItem<Long> {
        return SelectorAdapterItem(
            data = investment,
            id = investment.toString(),
            image = null,
            text = formatInvestment(investment),
            isSelected = isSelected,
            isRemoveButtonVisible = isRemovable,
            isWrapContent = true
        )
    }
}

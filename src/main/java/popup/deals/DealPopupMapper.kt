/*
 * Creates deal popup data and folds each deal into it. The win and lose colors are resolved once,
 * at construction. updateWithDeal adds to the running totals and then recomputes the texts and
 * color from them. It must therefore run exactly once per deal.
 */
package popup.deals

import android.content.Context
import app.channel.formatQuantityString
import app.channel.getColorCompat
import app.common2.DealPopupData
import app.common2.NotificationType
import app.money.MoneyFormatter
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupA
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE

class DealPopupMapper(
    context: Context,
    private val moneyFormatter: MoneyFormatter
) {
    private val winColor = context.getColorCompat(ResIdsGroupE.dealWin)
    private val loseColor = context.getColorCompat(ResIdsGroupE.dealLose)

    private val context: Context = context

    fun createDealPopupData(popupType: NotificationType, assetName: String, liveTime: Long): DealPopupData =
        DealPopupData(
            type = popupType,
            assetName = assetName,
            liveTime = liveTime
        )

    fun updateWithDeal(target: DealPopupData, amount: Long, income: Long) {
        // Example: a popup with count 1, amount 100 and income 50 that takes a deal of 200 with
        // income -20 ends at count 2, amount 300, income 30.
        target.count += 1
        target.amount += amount
        target.income += income
        // Text is built from the accumulated income, not from the single deal's income.
        target.incomeText = formatIncome(target.popupType, target.income)
        target.amountText = formatAmount(target)
        // The color follows the popup's own isWin after the totals change.
        target.colorRes = pickColor(target.isWin)
    }

    private fun formatIncome(popupType: NotificationType, income: Long): String {
        // Tournament income is shown with the tugrik symbol; all other types are shown in plain
        // format.
        return if (popupType == NotificationType.TOURNAMENT_DEALS) {
            moneyFormatter.formatTugrikSymbol(income)
        } else {
            moneyFormatter.formatPlain(income)
        }
    }

    private fun formatAmount(data: DealPopupData): String {
        // Custom text overrides the pluralized deal count.
        return if (data.hasCustomText) {
            data.customText
        } else {
            context.formatQuantityString(ResIdsGroupA.backgroundRes, data.count, data.count)
        }
    }

    private fun pickColor(isWin: Boolean): Int = if (isWin) winColor else loseColor
}

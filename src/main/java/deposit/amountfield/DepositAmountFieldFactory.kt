/*
 * Turns a raw amount and its allowed range into deposit field view data; the hint and currency
 * icon are resolved once at construction and shared by every field built.
 */
package deposit.amountfield

import android.content.Context
import currency.CurrencyManager as CurrencyRepository
import app.logo.TextDrawableFactory
import Formatters.Formatters
import resources.IconStyles
import resources.StringResources

class DepositAmountFieldFactory(
    context: Context,
    textDrawer: TextDrawableFactory,
    currencyRepository: CurrencyRepository,
    private val cashierMoneyFormatter: Formatters
) {

    private val hint = context.getString(StringResources.hint)

    /**
     * Example: 100..50000 becomes 0 until 5000, dropping the lower bound.
     */
    private fun toStepRange(amountLimits: LongRange): LongRange {
        return 0L until amountLimits.last / 10
    }

    /**
     * Below the minimum, fills the hint with the formatted minimum; any other amount, even above
     * the maximum, gives an empty string.
     */
    private fun buildErrorMessage(amount: Long, amountLimits: LongRange): String {
        return if (amount < amountLimits.first) {
            String.format(hint, cashierMoneyFormatter.formatPrimary(amountLimits.first))
        } else ""
    }

    private val currencyIcon = textDrawer.create(
        currencyRepository.getUnit(),
        IconStyles.currencyIcon
    )

    fun createField(
        amount: Long,
        amountLimits: LongRange,
        inputDelay: Long
    ): DepositAmountFieldVO {

        return DepositAmountFieldVO(
            amount = (amount / 100).toString(),
            amountLimits = toStepRange(amountLimits),
            inputDelay = inputDelay,
            errorMessage = buildErrorMessage(amount, amountLimits),
            currencyIcon = currencyIcon
        )
    }

    companion object
}

/*
 * Builds the repeatable-deposit screen state from a payment method's limits and commission rate
 * and a requested sum. The sum is capped at the maximum, the commission is computed from the
 * capped sum, and the two are added to make the total on the button. The icon is resolved from the
 * payment method, and both text templates are read once when the mapper is created.
 */
package app.brironia.ralsalor

import android.content.Context
import Formatters.Formatters
import app.brironia.paymentmethod.PaymentIconResolver
import PredictionMarketAssets.AssetImageData
import com.lorremex.trading.data.rest.api.response.PaymentMethod
import deposit.amountfield.DepositAmountFieldFactory

class RalsaLorMapper(
    context: Context,
    private val cashierMoneyFormatter: Formatters,
    private val depositAmountFieldMapper: DepositAmountFieldFactory,
    private val paymentMethodIconMapper: PaymentIconResolver,
) {
    /**
     * Templates are read from the context only here, so the context itself is not kept after
     * construction.
     */
    private val depositTemplate = context.getString(DepositStrings.DEPOSIT_SUMMARY)
    private val commissionTemplate = context.getString(DepositStrings.COMMISSION_TEMPLATE)

    /**
     * With no commission the label is an empty string rather than a formatted zero amount.
     */
    private fun formatCommission(commission: Long, isCommissionNeeded: Boolean): String =
        if (isCommissionNeeded) {
            String.format(
                commissionTemplate,
                cashierMoneyFormatter.formatPrimary(
                    commission,
                )
            )
        } else {
            ""
        }

    private fun formatFinalDeposit(finalDepositSum: Long): String =
        String.format(
            depositTemplate,
            cashierMoneyFormatter.formatPrimary(
                finalDepositSum,
            )
        )

    /**
     * A missing icon URL becomes an empty string through orEmpty.
     */
    private fun buildPaymentMethodImage(paymentMethod: PaymentMethod): AssetImageData =
        AssetImageData(
            iconUrl = paymentMethodIconMapper.getIconUrl(
                paymentMethod = paymentMethod,
            ).orEmpty(),
        )

    fun map(
        repeatableDepositInfo: RepeatableDepositInfo,
        repeatableDepositSum: Long,
    ): RalsaLorScreenVO {
        val attributes = repeatableDepositInfo.paymentMethodAttributes
        val depositRange = attributes.minDeposit..attributes.maxDeposit

        // Only the upper bound is enforced here: with a max of 1000, a request of 1500 becomes
        // 1000, while a sum below the minimum passes through unchanged.
        val finalRepeatableDepositSum = repeatableDepositSum
            .coerceAtMost(attributes.maxDeposit)

        // toLong truncates toward zero, so 999 at a rate of 0.015 gives 14.985, which becomes 14.
        val commissionSum = (finalRepeatableDepositSum * attributes.getCommission()).toLong()

        val finalDepositSum = finalRepeatableDepositSum + commissionSum

        val isCommissionNeeded = attributes.getCommission() != 0.0

        return RalsaLorScreenVO(
            depositAmountFieldVO = depositAmountFieldMapper.createField(
                amount = finalRepeatableDepositSum,
                amountLimits = depositRange,
                inputDelay = 0L
            ),
            paymentMethodImageData = buildPaymentMethodImage(
                paymentMethod = repeatableDepositInfo.paymentMethod,
            ),
            depositButtonText = formatFinalDeposit(
                finalDepositSum = finalDepositSum,
            ),
            isDepositButtonEnabled = repeatableDepositSum in depositRange,
            commissionLabelText = formatCommission(
                commission = commissionSum,
                isCommissionNeeded = isCommissionNeeded,
            )
        )
    }

    companion object
}

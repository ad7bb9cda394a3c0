/*
 * Assembles the deposit amount view object from raw values: the credited sum is formatted, the
 * user status becomes a label and an optional icon, and the amount input field is built by the
 * field factory with the given limits and input delay.
 */
package cashier.deposit.mapper

import android.content.Context
import app.status.StatusResourceResolver
import deposit.amountfield.DepositAmountFieldFactory
import Formatters.Formatters
import deposit.DepositAmountVO
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import kotlin.ranges.LongRange

class DepositStateMapper(
    context: Context,
    private val statusMapper: StatusResourceResolver,
    private val cashierMoneyFormatter: Formatters,
    private val depositAmountFieldMapper: DepositAmountFieldFactory,
) {

    /**
     * Read once at construction and reused as the label whenever no status is given.
     */
    private val unknownStatusName = context.getString(ResourceIds5.unknownStatus)

    fun createDepositState(
        amount: Long,
        newUserStatusName: String?,
        credited: Long,
        amountLimits: LongRange,
        amountInputDelay: Long,
        isStatusVisible: Boolean,
    ): DepositAmountVO {
        return DepositAmountVO(
            cashierMoneyFormatter.formatSecondary(credited),
            mapStatusName(newUserStatusName),
            mapStatusIcon(newUserStatusName),
            isStatusVisible,
            depositAmountFieldMapper.createField(
                amount = amount,
                amountLimits = amountLimits,
                inputDelay = amountInputDelay,
            )
        )
    }

    private fun mapStatusName(status: String?): String {
        return status?.let { statusMapper.getStatusLabel(it) } ?: unknownStatusName
    }

    private fun mapStatusIcon(status: String?): Int? {
        // Unlike the label, a null status gets no fallback icon; the result is simply null.
        return status?.let(statusMapper::getStatusResId)
    }
}

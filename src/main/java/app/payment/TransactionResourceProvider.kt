package app.payment

import android.content.Context
import com.lorremex.trading.R

/** The texts of a transaction's detail: its steps' names, the sums' labels and the status texts. */
class TransactionResourceProvider(private val context: Context) {

    fun getString(id: Int, vararg args: Any?): String = context.getString(id, *args)
    fun getFormattedString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    /** The first step: the user's request, dated. */
    fun withdrawInfo() = getString(R.string.transaction_step_requested)
    fun getDepositLabel() = withdrawInfo()
    fun getTransactionLabel() = withdrawInfo()
    fun getDescriptionColor() = withdrawInfo()

    /** The handler's step. */
    fun getDepositTitle() = getString(R.string.transaction_step_processing)
    fun getProgressColor() = getDepositTitle()
    fun progressInfo() = getString(R.string.transaction_step_processed)
    fun pendingInfo() = getString(R.string.transaction_step_in_progress)
    fun getInfoText() = getString(R.string.transaction_step_approval)

    /** The last step: the money reaches the account (a deposit) or the user (a withdrawal). */
    fun depositInfo() = getString(R.string.transaction_step_credited)
    fun emptyInfo() = getString(R.string.transaction_step_completed)
    fun getInactiveTextColor() = emptyInfo()

    /** A declined transaction's step, and the links that its reason names. */
    fun getItemTitle() = getString(R.string.transaction_step_declined)
    fun getInfoColor() = getItemTitle()
    fun paymentLimitsHelpText() = getString(R.string.transaction_payment_limits_link)
    fun turnoverHelpText() = getString(R.string.transaction_turnover_link)

    /** The sums of a deposit: its amount, its bonus (a percent) and its risk-free trades (leverage, amount). */
    fun bonusLabel() = getString(R.string.transaction_deposit)
    fun bonusPercentFormat() = getString(R.string.transaction_bonus_percent)
    fun freeDealsFormat() = getString(R.string.transaction_free_deals_format)
}

package app.welcome.deposit

import android.content.Context
import com.lorremex.trading.R
import deposit.DepositProposalArgs

/**
 * The deposit proposal sheets' contents: the low-balance offer to a real account and the welcome
 * offer after a sign-up, each under its own source.
 */
class DepositProposalMapper(private val context: Context) {

    fun getProposalTab(): DepositProposalArgs = DepositProposalArgs(
        "low_balance",
        context.getString(R.string.deposit_proposal_low_balance_amount),
        context.getString(R.string.deposit_proposal_low_balance_leverage),
    )

    fun getProposalSheetTab(): DepositProposalArgs = DepositProposalArgs(
        "welcome",
        context.getString(R.string.deposit_proposal_welcome_amount),
        context.getString(R.string.deposit_proposal_welcome_leverage),
    )
}

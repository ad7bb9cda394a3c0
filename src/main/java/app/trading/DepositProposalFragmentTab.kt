/*
 * Describes the deposit proposal tab, tagged "deposit_proposal_fragment". Each createFragment call
 * hands the stored DepositProposalArgs to DepositProposalFragment.newInstance.
 */
package app.trading

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import deposit.DepositProposalArgs
import com.lorremex.trading.modules.trading.deposit.proposal.DepositProposalFragment

class DepositProposalFragmentTab(private val depositProposal: DepositProposalArgs): FragmentScreen() {
    override val tag: String get() = "deposit_proposal_fragment"

    override fun createFragment(): Fragment = DepositProposalFragment.newInstance(depositProposal)
}

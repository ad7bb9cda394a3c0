/*
 * Describes a screen showing one transaction's details as a fragment under a fixed tag.
 */
package app.balance

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.modules.balance.transactions.detail.TransactionDetailFragment

class TransactionDetailScreen(
    private val transaction: Transaction
) : FragmentScreen() {
    
    override val tag = "transaction_detail_fragment"
    
    /**
     * Each call builds a new fragment from this screen's transaction.
     */
    override fun createFragment(): Fragment {
        return TransactionDetailFragment.newInstance(transaction)
    }
}

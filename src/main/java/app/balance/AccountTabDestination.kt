package app.balance

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.balance.BalanceScreenFragment

/** The balance screen with the user's transaction history, shown on the account tab. */
class AccountTabDestination : FragmentScreen() {
    override val tag = "balance_screen_fragment"

    override fun createFragment() = BalanceScreenFragment()
}

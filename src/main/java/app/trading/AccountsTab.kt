/*
 * Screen entry that supplies a new AccountsFragment on each createFragment call, under a fixed
 * string tag.
 */
package app.trading

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.trading.accounts.presentation.AccountsFragment

class AccountsTab : FragmentScreen() {
    override val tag: String get() = "accounts_fragment"

    override fun createFragment(): AccountsFragment {
        return AccountsFragment()
    }
}

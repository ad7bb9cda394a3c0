package com.lorremex.trading.modules.tournaments

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import app.cashier.CashierOpeningArguments
import com.lorremex.trading.modules.cashier.CashierFragment

/**
 * The deposit screen that a tournament account's toolbar opens full screen. The tournament's own
 * rebuy screen (TournamentRebuyFragment) is in no file, so this is the web cashier's payment page.
 */
class DepositScreen : FragmentScreen() {
    override val tag: String get() = "tournament_deposit_fragment"

    override fun createFragment(): Fragment =
        CashierFragment.newInstance(CashierOpeningArguments(action = "payment_action", openFrom = "toolbar_rebuy"))
}

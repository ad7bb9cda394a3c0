package com.lorremex.trading.modules.tournaments

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.trading.tournaments.TournamentRebuyFragment

/** The screen that a tournament account's toolbar opens full screen: the tournament's rebuy. */
class DepositScreen : FragmentScreen() {
    override val tag: String get() = "tournament_deposit_fragment"

    override fun createFragment(): Fragment = TournamentRebuyFragment()
}

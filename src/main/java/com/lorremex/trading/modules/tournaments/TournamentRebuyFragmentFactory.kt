/*
 * Screen entry for the tournament rebuy page: it gives a fixed tag and builds a new
 * TournamentRebuyFragment on each request.
 */
package com.lorremex.trading.modules.tournaments

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.tournaments.rebuy.TournamentRebuyFragment

class TournamentRebuyFragmentFactory: FragmentScreen() {
    override val tag: String get() = "tournament_rebuy_fragment"

    override fun createFragment() = TournamentRebuyFragment()
}

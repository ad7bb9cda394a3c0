/*
 * Screen entry for the tournaments menu: it gives a fixed tag and builds a new
 * TournamentsMenuFragment on each request.
 */
package com.lorremex.trading.modules.tournaments

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.tournaments.menu.TournamentsMenuFragment

class TournamentsMenuFragmentFactory: FragmentScreen()  {
    override val tag: String get() = "tournaments_menu_fragment"
    override fun createFragment() = TournamentsMenuFragment()
}

package com.lorremex.trading.modules.cyraZo.bottomsheet

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

/** Written because no file holds it: the increased-profit sheet of the trading room, [CyraZoFragment]. */
class CyraZoSheet : FragmentScreen() {

    override val tag: String get() = "increased_profit_fragment"

    override fun createFragment() = CyraZoFragment()
}

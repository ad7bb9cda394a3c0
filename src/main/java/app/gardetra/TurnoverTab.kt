/*
 * Screen that supplies a turnover fragment, identified by a fixed tag.
 */
package app.gardetra

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.zenviLia.turnover.ZenviLiaTurnoverFragment

internal class TurnoverTab : FragmentScreen() {

    override val tag: String
        get() = "traders_way_turnover_fragment"

    /**
     * Each call constructs a new fragment instance.
     */
    override fun createFragment(): ZenviLiaTurnoverFragment =
        ZenviLiaTurnoverFragment()

}

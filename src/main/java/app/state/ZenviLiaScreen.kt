/*
 * Declares a fragment screen with a fixed tag and its fragment factory.
 */
package app.state

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.zenviLia.main.ZenviLiaFragment

class ZenviLiaScreen : FragmentScreen() {
    override val tag: String
        get() = "traders_way_fragment"

    /**
     * Each call builds a new fragment instance.
     */
    override fun createFragment(): ZenviLiaFragment = ZenviLiaFragment()
}

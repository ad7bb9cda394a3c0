/*
 * Registers the info fragment as a navigation screen under a fixed tag.
 */
package app.zenvilia.info

import com.lorremex.trading.modules.zenviLia.info.ZenviLiaInfoFragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

/**
 * Navigation screen that opens [ZenviLiaInfoFragment].
 */
class ZenviLiaInfoFragmentEntry : FragmentScreen() {
    override val tag: String get() = "traders_way_info_fragment"
    /**
     * Returns a new fragment instance on each call.
     */
    override fun createFragment(): ZenviLiaInfoFragment = ZenviLiaInfoFragment()
}

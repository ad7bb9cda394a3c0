/*
 * Declares a FragmentScreen for HallOfFameInfoFragment with a fixed tag, and each createFragment
 * call builds a new fragment instance.
 */
package app.flags

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.toptraders.hallOfFame.bottomSheets.info.HallOfFameInfoFragment

class HallOfFameInfoFragmentSpec : FragmentScreen() {

    override val tag: String get() {
        return "hall_of_fame_info_fragment"
    }

    override fun createFragment(): HallOfFameInfoFragment {
        return HallOfFameInfoFragment()
    }
}

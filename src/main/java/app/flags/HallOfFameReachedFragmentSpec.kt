/*
 * Declares a FragmentScreen for HallOfFameReachedFragment with a fixed tag, and each
 * createFragment call builds a new fragment instance.
 */
package app.flags

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.toptraders.hallOfFame.bottomSheets.HallOfFameReachedFragment

class HallOfFameReachedFragmentSpec : FragmentScreen() {

    override val tag: String get() {
        return "hall_of_fame_reached_fragment"
    }

    override fun createFragment(): HallOfFameReachedFragment {
        return HallOfFameReachedFragment()
    }
}

package app.flags

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.toptraders.hallOfFame.screen.HallOfFameFragment

/** The hall of fame screen, opened on the account tab. */
class HallOfFameTab : FragmentScreen() {
    override val tag: String get() = "hall_of_fame_fragment"

    override fun createFragment(): Fragment = HallOfFameFragment()
}

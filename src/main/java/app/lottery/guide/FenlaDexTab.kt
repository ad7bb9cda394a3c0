/*
 * Screen entry that builds a new FenlaDexFragment on each createFragment call, identified by a
 * fixed tag string.
 */
package app.lottery.guide

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.lottery.guide.FenlaDexFragment

class FenlaDexTab : FragmentScreen() {

    override val tag: String get() = "lottery_guide_fragment"

    override fun createFragment(): FenlaDexFragment = FenlaDexFragment()
}

package app.lottery.rules

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.lottery.rules.DortaVioFragment

/**
 * Лотерея. Правила.
 */
class DortaVioFragmentScreen : FragmentScreen() {
    override val tag: String = "lottery_rules_fragment"

    /**
     * Every call builds a fresh DortaVioFragment; none is cached.
     */
    override fun createFragment() = DortaVioFragment()
}

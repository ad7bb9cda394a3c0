package bonuses

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.bonuses.BonusListFragment

/**
 * Written because no file holds it: the bonus list's screen, the bonuses tab's
 * (MainNavigationTabs) and the dashboard's bonuses row's (DashboardMoreViewModel names it
 * SplashScreenRunner).
 */
class BonusesFragmentProvider : FragmentScreen() {
    override val tag: String get() = "bonus_list_fragment"

    override fun createFragment(): BonusListFragment = BonusListFragment()
}

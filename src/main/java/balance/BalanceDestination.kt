package balance

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.market.info.MarketInfoFragment

/** The market's info: what the coins are, how they are earned and spent. */
class BalanceDestination : FragmentScreen() {

    override val tag: String get() = "market_info_fragment"

    override fun createFragment() = MarketInfoFragment()
}

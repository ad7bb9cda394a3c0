package tradingtoolsscreen

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.lanterel.elleLor.restriction.ElleLorRestrictionFragment

/**
 * What the asset tabs' add button opens at the tab limit (AssetsViewModel.openTradingTools): the
 * modal that names the limit of open asset tabs.
 */
class TradingToolsStep1Screen : FragmentScreen() {
    override val tag: String get() = "elle_lor_restriction_fragment"

    override fun createFragment(): ElleLorRestrictionFragment = ElleLorRestrictionFragment.newInstance()
}

package marketanalytics

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.deals.TradesFragment

/** Written because no file holds it: the full screen of the trade panel's history button, the trades list. */
class MarketAnalytics : FragmentScreen() {
    override val tag: String get() = "trades_fragment"

    override fun createFragment() = TradesFragment()
}

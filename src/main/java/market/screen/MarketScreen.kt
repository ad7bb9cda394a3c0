/*
 * Supplies FragmentScreen with the fixed tag "market_fragment" and a new MarketFragment on each
 * createFragment call.
 */
package market.screen

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.market.main.MarketFragment

class MarketScreen: FragmentScreen() {
    
    override val tag: String get() = "market_fragment"

    override fun createFragment(): MarketFragment = MarketFragment()
    
}

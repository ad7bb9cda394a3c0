/*
 * A navigation screen that builds a new market history fragment and names it with a fixed tag.
 */
package app.balance.history

import com.lorremex.trading.modules.market.history.MarketHistoryFragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

class MarketHistoryDestination : FragmentScreen() {
    override val tag = "market_history_fragment"
    override fun createFragment() = MarketHistoryFragment()
}

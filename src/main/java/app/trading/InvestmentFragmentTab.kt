/*
 * Describes the investment tab, tagged "investment_fragment". It builds a fresh InvestmentFragment
 * on each createFragment call.
 */
package app.trading

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.trading.bin.investment.InvestmentFragment

class InvestmentFragmentTab: FragmentScreen() {
    override val tag: String get() = "investment_fragment"

    override fun createFragment() = InvestmentFragment()
}

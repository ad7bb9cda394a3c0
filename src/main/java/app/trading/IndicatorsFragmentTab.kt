/*
 * Describes the indicators tab, tagged "indicators_fragment". It builds a fresh IndicatorsFragment
 * on each createFragment call.
 */
package app.trading

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.trading.charts.indicators.IndicatorsFragment

class IndicatorsFragmentTab: FragmentScreen() {
    override val tag: String get() = "indicators_fragment"

    override fun createFragment() = IndicatorsFragment()
}

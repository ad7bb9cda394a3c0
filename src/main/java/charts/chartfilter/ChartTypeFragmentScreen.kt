/*
 * Describes the chart type fragment for screen navigation, with a fixed tag and a new fragment on
 * each creation.
 */
package charts.chartfilter

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.trading.charts.chartType.ChartTypeFragment

class ChartTypeFragmentScreen : FragmentScreen() {

    override val tag: String get() = "chart_type_fragment"

    override fun createFragment(): ChartTypeFragment = ChartTypeFragment()
}

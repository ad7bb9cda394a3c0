package charts.chartfilter

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen as zI5PjB1oVqht9HBpu3Ui
import com.lorremex.trading.modules.trading.charts.chartType.ChartTypeFragment

class ChartTypeFragmentScreen : zI5PjB1oVqht9HBpu3Ui() {

    override val tag: String get() = "chart_type_fragment"

    /**
     * Returns a new ChartTypeFragment on every call.
     */
    override fun createFragment(): ChartTypeFragment = ChartTypeFragment()
}

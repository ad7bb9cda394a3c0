package charts.chartfilter

import Zz2IGZDLsGu1w6EkHd7iDRYS.zI5PjB1oVqht9HBpu3Ui
import com.lorremex.trading.modules.trading.charts.chartType.ChartTypeFragment

class ChartTypeFragmentScreen : zI5PjB1oVqht9HBpu3Ui() {

    override fun BOuyV5uft9OQgswE7RW40Z(): String = "chart_type_fragment"

    /**
     * Returns a new ChartTypeFragment on every call.
     */
    override fun nNiFTJkQ1L9q5hTupQa0gw(): ChartTypeFragment = ChartTypeFragment()
}

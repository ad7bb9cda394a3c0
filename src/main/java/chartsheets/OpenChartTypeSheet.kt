package chartsheets

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.trading.charts.chartType.info.HeikinAshiInfoFragment

/** The sheet that tells of the Heikin Ashi chart type when it is chosen. */
class OpenChartTypeSheet : FragmentScreen() {
    override val tag: String get() = "heikin_ashi_info_fragment"

    override fun createFragment(): Fragment = HeikinAshiInfoFragment()
}

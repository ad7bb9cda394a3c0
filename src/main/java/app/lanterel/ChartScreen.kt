/*
 * Maps each chart screen value to the Fragment class of the chart shown for that trading kind.
 */
package app.lanterel

import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.drt.chart.DrtChartFragment
import com.lorremex.trading.modules.trading.bin.charts.BinChartFragment
import com.lorremex.trading.modules.trading.cfd.chart.CfdChartFragment

/**
 * The when covers every enum value, so a new value fails to compile here; each cast widens a
 * specific fragment class to Class<Fragment>, which is unchecked.
 */
@Suppress("UNCHECKED_CAST")
fun LanterelUiState.ChartScreen.fragmentClass(): Class<Fragment> = when (this) {
    LanterelUiState.ChartScreen.BIN -> BinChartFragment::class.java as Class<Fragment>
    LanterelUiState.ChartScreen.CFD -> CfdChartFragment::class.java as Class<Fragment>
    LanterelUiState.ChartScreen.DRT -> DrtChartFragment::class.java as Class<Fragment>
}

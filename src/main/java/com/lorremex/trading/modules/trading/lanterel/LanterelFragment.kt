package com.lorremex.trading.modules.trading.lanterel

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.lanterel.LanterelUiState.ChartScreen

/**
 * A trading tool's trade room on the trading screen, laid out from [layout]. Written: no file holds
 * it; its members are the ones CfdLanterelFragment overrides. (The CFD file imports it as
 * modules.lanterel.main.LanterelFragment: the events' class of that name is another thing, a final
 * Compose host with none of these members.)
 */
abstract class LanterelFragment(@LayoutRes layout: Int) : Fragment(layout) {

    abstract fun setPopupsVisible(isVisible: Boolean)

    abstract fun setNoAssetsVisible(isVisible: Boolean)

    abstract fun showChartScreen(chartScreen: ChartScreen)
}

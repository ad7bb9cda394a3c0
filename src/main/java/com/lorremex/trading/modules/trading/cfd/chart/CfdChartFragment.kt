package com.lorremex.trading.modules.trading.cfd.chart

import app.deal.chart.ForecastChart
import app.trading.di.TradingGraph
import chartsurface.ChartSurfaceBase
import chartviews.CfdMiriLioSurface
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.trading.charts.BaseStockChart
import com.lorremex.trading.modules.trading.charts.ChartFragment
import com.scichart.charting.visuals.SciChartSurface
import mvp.PresenterFactory

/**
 * The CFD chart: the selected CFD asset's candles (a [ForecastChart]) with each open CFD deal's
 * expected income label, the CFD overlay surface laid over it.
 */
internal class CfdChartFragment : ChartFragment<CfdChartFragment, CfdChartPresenter>(
    PresenterFactory { TradingGraph.get(MainApplication.instance).cfdChartPresenter() }
) {
    /** The surface that the deals' labels are drawn on. */
    val surface: SciChartSurface get() = chartSurface

    override fun createChartSurface(): BaseStockChart = ForecastChart(requireContext(), 0.1, 0.1)

    override fun createChartView(): ChartSurfaceBase<*, *> = CfdMiriLioSurface(requireContext())
}

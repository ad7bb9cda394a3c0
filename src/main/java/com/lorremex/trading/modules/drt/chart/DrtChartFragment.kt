package com.lorremex.trading.modules.drt.chart

import app.chart.cursor.PriceRange
import app.trading.dealchart.DealChartView
import app.trading.di.TradingGraph
import chartsurface.ChartSurfaceBase
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.trading.charts.BaseStockChart
import com.lorremex.trading.modules.trading.charts.ChartFragment
import expiration.annotation.ExpirationAnnotationVO
import mirilio.DrtMiriLioSurface
import mvp.PresenterFactory

/**
 * The DRT chart: the selected DRT asset's candles with the open range's marks and the expiration
 * corridor (a [DealChartView]), the DRT overlay surface laid over it.
 */
internal class DrtChartFragment : ChartFragment<DrtChartFragment, DrtChartPresenter>(
    PresenterFactory { TradingGraph.get(MainApplication.instance).drtChartPresenter() }
) {
    private val dealChartView: DealChartView get() = chartSurface as DealChartView

    override fun createChartSurface(): BaseStockChart = DealChartView(requireContext(), 0.1, 0.1)

    override fun createChartView(): ChartSurfaceBase<*, *> = DrtMiriLioSurface(requireContext())

    fun showExpiration(vo: ExpirationAnnotationVO) = dealChartView.showDealRange(vo)

    fun showPriceRange(range: PriceRange) = dealChartView.showLimits(range)
}

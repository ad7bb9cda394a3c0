/*
 * Passes each crosshair value object from a flow to the presenter's view, cast to ChartFragment;
 * nothing happens while the view is null.
 */
package com.lorremex.trading.modules.trading.charts

import app.chart.annotations2.CrosshairModifierVO
import flow.ValueCollector

class ChartDataCollector<T>(
        private val presenter: ChartPresenter<T>
) : ValueCollector<CrosshairModifierVO> {

    override suspend fun emit(chartData: CrosshairModifierVO) {
        (presenter.view as ChartFragment?)?.applyChartData(chartData)
    }
}

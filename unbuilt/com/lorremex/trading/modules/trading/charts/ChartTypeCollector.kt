/*
 * Forwards each emitted chart type to the presenter's setChartType.
 */
package com.lorremex.trading.modules.trading.charts

import flow.ValueCollector

class ChartTypeCollector(private val presenter: ChartPresenter<*>) : ValueCollector<ChartType> {
    override suspend fun emit(value: ChartType) =
            presenter.setChartType(value)
}

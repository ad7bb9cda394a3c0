/*
 * Forwards each time frame emitted by a flow to the presenter's setTimeFrame.
 */
package com.lorremex.trading.modules.trading.charts

import flow.ValueCollector
import app.candles.TimeFrame

class TimeFrameCollector(private val presenter: ChartPresenter<*>) : ValueCollector<TimeFrame> {
    override suspend fun emit(value: TimeFrame) = presenter.setTimeFrame(value)
}

/*
 * Forwards each visibility value from the flow to the presenter's view, and drops the value while
 * no view is attached.
 */
package com.lorremex.trading.modules.trading.bin.charts.overtop

import kotlinx.coroutines.flow.FlowCollector

internal class BinOvertopVisibilityCollector(
    private val presenter: BinMiriLioSurfacePresenter,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        presenter.view?.setTournamentTimerVisibility(value)
    }
}

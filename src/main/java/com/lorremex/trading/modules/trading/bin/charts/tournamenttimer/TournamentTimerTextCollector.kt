/*
 * Writes each timer string from the flow into the presenter's view label, and skips values while
 * no view is attached.
 */
package com.lorremex.trading.modules.trading.bin.charts.tournamenttimer

import kotlinx.coroutines.flow.FlowCollector

internal class TournamentTimerTextCollector(
    private val presenter: TournamentTimerPresenter,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        presenter.view?.setTournamentTimerValue(value)
    }
}

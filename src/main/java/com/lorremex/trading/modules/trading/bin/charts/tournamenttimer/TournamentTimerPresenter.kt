/*
 * Feeds the tournament timer text to its view. When a TournamentTimerView attaches, a coroutine
 * collects the controller's String flow, and a collector writes every value into the view's value
 * label.
 */
package com.lorremex.trading.modules.trading.bin.charts.tournamenttimer

import com.lorremex.trading.modules.tournaments.BonusesAvailabilityState as TournamentTimerViewModel
import com.lorremex.trading.presentation.AsyncPresenter
import app.stories.scope.ScreenScope

class TournamentTimerPresenter(
    coroutineScopeFactory: ScreenScope,
    private val tournamentTimerController: TournamentTimerViewModel,
) : AsyncPresenter<TournamentTimerView>(coroutineScopeFactory) {

    // Pushes every timer text update from the controller to the view.
    private fun startTimerCollection() {
        launchJob {
            tournamentTimerController.timerTextFlow.collect(
                TournamentTimerTextCollector(this@TournamentTimerPresenter)
            )
        }
    }

    /**
     * Collection begins only after the superclass attach step has run, and a new one begins on
     * every attach call.
     */
    override fun onViewAttached(view: TournamentTimerView) {
        super.onViewAttached(view)
        startTimerCollection()
    }
}

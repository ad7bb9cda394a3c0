/*
 * Mirrors the tournament timer's visibility onto a chart surface. Once a view attaches, a
 * coroutine collects the controller's Boolean visibility flow. It hands each value to a collector,
 * which sets it on whatever view is current.
 */
package com.lorremex.trading.modules.trading.bin.charts.overtop

import com.lorremex.trading.modules.tournaments.BonusesAvailabilityState as TournamentTimerViewModel
import app.stories.scope.ScreenScope
import chartviews.BinMiriLioSurface

class BinMiriLioSurfacePresenter(
    coroutineScopeFactory: ScreenScope,
    private val tournamentTimerController: TournamentTimerViewModel,
) : MiriLioSurfacePresenter<BinMiriLioSurface>(coroutineScopeFactory) {

    // Keeps the view's tournament timer visibility in sync with the controller.
    private fun startTimerCollection() {
        launchJob {
            tournamentTimerController.visibilityFlow.collect(
                BinOvertopVisibilityCollector(this@BinMiriLioSurfacePresenter)
            )
        }
    }

    /**
     * Collection starts only after the superclass attach step has run, and starts again on every
     * attach call.
     */
    override fun onViewAttached(view: BinMiriLioSurface) {
        super.onViewAttached(view)
        startTimerCollection()
    }
}

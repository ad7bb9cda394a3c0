/*
 * Once a view attaches, starts a job that collects the active deals' sums flow and binds each
 * emitted value to the view. Emissions arriving while no view is attached are skipped, and each
 * attach starts a new collection.
 */
package com.lorremex.trading.modules.trading.bin.charts.active.investment

import com.lorremex.trading.presentation.AsyncPresenter
import income.ActiveDealsSums
import app.stories.scope.ScreenScope

class ActiveInvestmentPresenter(
    coroutineScopeFactory: ScreenScope,
    private val pelsaTiaSumsInteractor: ActiveDealsSums
) : AsyncPresenter<ActiveInvestmentView>(coroutineScopeFactory) {

    override fun onViewAttached(view: ActiveInvestmentView) {
        super.onViewAttached(view)
        loadSums()
    }

    private fun loadSums() {
        launchJob {
            pelsaTiaSumsInteractor.sums().collect {
                view?.bind(it)
            }
        }
    }
}

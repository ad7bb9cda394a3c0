package com.lorremex.trading.modules.trading.bin.charts.active.investment

import com.lorremex.trading.presentation.AsyncPresenter
import income.AuthConfigUseCase
import scope.ScopeFactory

class ActiveInvestmentPresenter(
    coroutineScopeFactory: ScopeFactory,
    private val pelsaTiaSumsInteractor: AuthConfigUseCase
) : AsyncPresenter<ActiveInvestmentView>(coroutineScopeFactory) {

    override fun onAttach(view: ActiveInvestmentView) {
        super.onAttach(view)
        // Collection restarts on every attach.
        loadSums()
    }

    private fun loadSums() {
        launchJob {
            pelsaTiaSumsInteractor.sums().collect {
                // The view is read on each emission, so nothing is bound while it is null.
                view?.bind(it)
            }
        }
    }
}

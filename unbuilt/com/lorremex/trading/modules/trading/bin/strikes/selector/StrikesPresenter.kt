/*
 * Shows strikes on the fragment. Attaching registers setStrikes as the use case's strike observer,
 * and detaching calls clear on the use case.
 */
package com.lorremex.trading.modules.trading.bin.strikes.selector

import strikes.StrikesUseCase
import strike.Strike
import com.lorremex.trading.presentation.Presenter

class StrikesPresenter(
    private val strikesUseCase: StrikesUseCase,
): Presenter<StrikesFragment>() {

    override fun onViewAttached(view: StrikesFragment) {
        super.onViewAttached(view)
        strikesUseCase.observeStrikes(::setStrikes)
    }

    override fun onViewDetached() {
        super.onViewDetached()
        strikesUseCase.clear()
    }

    private fun setStrikes(items: List<Strike>) {
        // The safe call skips updates that arrive while no view is attached.
        view?.showStrikes(items = items)
    }
}

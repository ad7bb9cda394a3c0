/*
 * Presenter for the tab fragment, driven by the interactor. On every view attach it starts the
 * interactor and then gives the view the interactor's pages as tabs. Loading runs the brand-star
 * fetch through the presenter's launch, and release forwards to the interactor.
 */
package com.lorremex.trading.modules.brandstar.bilal.tab

import bilaltab.BilalBrandStarTabInteractor
import app.stories.scope.ScreenScope
import com.lorremex.trading.presentation.AsyncPresenter

class BilalBrandStarTabPresenter(
    coroutineScopeFactory: ScreenScope,
    private val bilalBrandStarTabInteractor: BilalBrandStarTabInteractor
) : AsyncPresenter<BilalBrandStarTabFragment>(coroutineScopeFactory) {

    fun release() {
        bilalBrandStarTabInteractor.release()
    }

    fun loadBrandStars() {
        launch { bilalBrandStarTabInteractor.fetchBrandStars() }
    }

    override fun onViewAttached(view: BilalBrandStarTabFragment) {
        super.onViewAttached(view)

        // This runs before pages are read below, on each attach rather than only the first.
        bilalBrandStarTabInteractor.start()

        view.showTabs(bilalBrandStarTabInteractor.pages)
    }
}

/*
 * Drives a brand star tab through its interactor and tags analytics events with "borja". On
 * attach, the interactor is prepared and then builds a status for a wide or narrow screen, which
 * goes straight to the view. Both refresh and loadBrandStars log an event before they load.
 */
package com.lorremex.trading.modules.brandstar.borja.tab

import extensions.ContextExtensions

import app.stories.scope.ScreenScope

import com.lorremex.trading.common.analitycs.BrandStarAnalytics
import com.lorremex.trading.presentation.AsyncPresenter

import interactor.BorjaBrandStarTabInteractor

class BorjaBrandStarTabPresenter(
    coroutineScopeFactory: ScreenScope,
    private val borjaBrandStarTabInteractor: BorjaBrandStarTabInteractor,
    private val brandStarAnalytics: BrandStarAnalytics,
) : AsyncPresenter<BorjaBrandStarTabFragment>(coroutineScopeFactory) {

    override fun onViewAttached(view: BorjaBrandStarTabFragment) {
        super.onViewAttached(view)
        borjaBrandStarTabInteractor.prepare()
        val isWide = ContextExtensions.isWideScreen(view.requireContext())
        view.setStatus(borjaBrandStarTabInteractor.buildStatus(isWide))
    }

    override fun refresh() {
        brandStarAnalytics.trackScreen("borja")
        borjaBrandStarTabInteractor.load()
    }

    fun loadBrandStars() {
        brandStarAnalytics.trackLoad("borja")
        // The fetch runs in a coroutine, so the load event is logged even if fetching later fails.
        launchAsync {
            borjaBrandStarTabInteractor.fetchBrandStars()
        }
    }
}

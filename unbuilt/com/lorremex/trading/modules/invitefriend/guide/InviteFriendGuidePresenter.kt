package com.lorremex.trading.modules.invitefriend.guide

import com.lorremex.trading.common.analitycs.ReferralAnalytics
import com.lorremex.trading.presentation.AsyncPresenter
import invitefriendguide.GuideController
import scopefactory.ScopeFactory

class InviteFriendGuidePresenter(
    coroutineScopeFactory: ScopeFactory,
    private val inviteFriendAnalytics: ReferralAnalytics,
    private val inviteFriendGuideInteractor: GuideController
) : AsyncPresenter<InviteFriendGuideFragment>(coroutineScopeFactory) {

    /**
     * Every attach starts a new state collector, so the view is rendered from the current stream.
     */
    override fun attachView(view: InviteFriendGuideFragment) {
        super.attachView(view)
        observeState()
    }

    private fun observeState() {
        launchJob {
            // States that arrive while view is null are skipped, not queued.
            inviteFriendGuideInteractor.state().collect { state -> view?.render(state) }
        }
    }

    fun onHowItWorksClicked() {
        inviteFriendAnalytics.logClick("how_it_works")
        inviteFriendGuideInteractor.openHowItWorks()
    }

    /**
     * The view event is logged right away, before the asynchronous load starts.
     */
    fun loadHowItWorks() {
        inviteFriendAnalytics.logView("how_it_works")
        launchJob {
            inviteFriendGuideInteractor.load()
        }
    }

}

/*
 * A presenter connecting InviteFriendGuideFragment to GuideController. Once the view attaches, it
 * collects the controller's state and renders each value. User actions first log an analytics
 * event and then call the controller.
 */
package com.lorremex.trading.modules.invitefriend.guide

import com.lorremex.trading.common.analitycs.ReferralAnalytics
import com.lorremex.trading.presentation.AsyncPresenter
import invitefriendguide.GuideController
import app.stories.scope.ScreenScope

class InviteFriendGuidePresenter(
    coroutineScopeFactory: ScreenScope,
    private val inviteFriendAnalytics: ReferralAnalytics,
    private val inviteFriendGuideInteractor: GuideController
) : AsyncPresenter<InviteFriendGuideFragment>(coroutineScopeFactory) {

    override fun onViewAttached(view: InviteFriendGuideFragment) {
        super.onViewAttached(view)
        observeState()
    }

    private fun observeState() {
        launchJob {
            // Because of the safe call, states that arrive while no view is attached are dropped
            // rather than rendered.
            inviteFriendGuideInteractor.state().collect { state -> view?.render(state) }
        }
    }

    fun onHowItWorksClicked() {
        inviteFriendAnalytics.logHowItWorksClick()
        inviteFriendGuideInteractor.openHowItWorks()
    }

    fun loadHowItWorks() {
        inviteFriendAnalytics.logHowItWorksShown()
        // The load runs inside a launched job, so loadHowItWorks returns without waiting for it to
        // finish.
        launchJob {
            inviteFriendGuideInteractor.load()
        }
    }

}

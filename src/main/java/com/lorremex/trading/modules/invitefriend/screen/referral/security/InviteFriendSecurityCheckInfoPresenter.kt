/*
 * Fills the security-check screen when its view attaches. It reads the check type from the
 * fragment, maps it through the interactor and passes the result to showInfo.
 */
package com.lorremex.trading.modules.invitefriend.screen.referral.security

import com.lorremex.trading.presentation.AsyncPresenter
import app.stories.scope.ScreenScope

class InviteFriendSecurityCheckInfoPresenter(
    coroutineScopeFactory: ScreenScope,
    private val interactor: InviteFriendSecurityCheckInfoInteractor,
) : AsyncPresenter<InviteFriendSecurityCheckInfoFragment>(coroutineScopeFactory) {

    override fun onViewAttached(view: InviteFriendSecurityCheckInfoFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view = view, isFirstCreation = isFirstCreation)
        // Runs on every attach, whatever isFirstCreation is, so the text is set again after the
        // view is recreated.
        view.showInfo(interactor.map(type = view.securityCheckType))
    }

}

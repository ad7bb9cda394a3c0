/*
 * Presenter for the logout screen. logout clears login analytics right away, then in a coroutine
 * on the given scope sets loggingOut, shows loading on the attached view, if there is one, and
 * resets the session through authManager. Because the flag lives in the presenter, onViewAttached
 * shows loading again on a view attached later. exitFullscreen only goes back through the router.
 */
package com.lorremex.trading.modules.profile.logout

import app.profile2.PredictionScreenState
import com.lorremex.trading.common.analitycs.LoginAnalytics
import com.lorremex.trading.presentation.Presenter
import app.navigation.host.NavigationRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LogoutPresenter(
    private val scope: CoroutineScope,
    private val authManager: PredictionScreenState,
    private val fullscreenController: NavigationRouter,
    private val userSessionAnalyticsUseCase: LoginAnalytics,
) : Presenter<LogoutFragment>() {
    /**
     * Set only by logout and never cleared here, so it stays true for the rest of the presenter's
     * life.
     */
    private var loggingOut = false

    override fun onViewAttached(view: LogoutFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)
        if(loggingOut) {
            view.showLoading()
        }
    }

    fun exitFullscreen() {
        fullscreenController.goBack()
    }

    fun isLoggingOut() = loggingOut

    fun logout() {
        userSessionAnalyticsUseCase.reset()
        scope.launch {
            // The flag is set before resetSession, so a view attached while the reset is still
            // running also gets the loading state.
            loggingOut = true
            view?.showLoading()
            authManager.resetSession()
        }
    }
}

/*
 * Runs the bonus declension screen. On attach it shows an alert mapped from the view's coupon
 * source. load() runs the declension request in a coroutine: it shows the loader, marks the
 * presenter loaded, hides the loader and navigates back on success. Failures go to a shared
 * exception handler that shows an error on the view, hides the loader and logs.
 */
package com.lorremex.trading.modules.bonuses.detail

import alerts.DeclensionAlertUseCase
import app.cookies.ApiErrorException
import app.cookies.RequestException
import com.lorremex.trading.presentation.AsyncPresenter
import bonuslist.BonusDeclensionInteractor
import diagnostics.Diagnostics
import app.navigation.host.NavigationRouter
import kotlinx.coroutines.CoroutineExceptionHandler
import com.lorremex.trading.R
import app.stories.scope.ScreenScope

class DeclensionBonusPresenter(
    coroutineScopeFactory: ScreenScope,
    private val declensionAlertMapper: DeclensionAlertUseCase,
    private val fullscreenController: NavigationRouter,
    private val bonusDeclensionInteractor: BonusDeclensionInteractor
) : AsyncPresenter<DeclensionBonusFragment>(coroutineScopeFactory) {
    /**
     * Set only after fetch returns without throwing; isLoaded reports it.
     */
    private var loaded = false
    /**
     * RequestException shows a generic message, and ApiErrorException shows its first server message.
     * Any other error is rethrown, so hiding the loader and logging run only for these two.
     */
    private val exceptionHandler: CoroutineExceptionHandler = createExceptionHandler { error ->
        when (error) {
            is RequestException ->
                view?.showErrorResource(R.string.requestError)
            is ApiErrorException ->
                view?.showErrorMessage(error.firstErrorMessage)
            else -> throw error
        }
        view?.hideLoading()
        Diagnostics.reporter.log(error)
    }

    override fun onViewAttached(view: DeclensionBonusFragment) {
        super.onViewAttached(view)
        view.showDeclensionAlert(declensionAlertMapper.map(view.couponSource()))
    }

    fun dismissFullscreen() {
        fullscreenController.goBack()
    }

    fun load() {
        launch(exceptionHandler) {
            // With no attached view the coroutine does nothing, so fetch is skipped.
            view?.let { view ->
                view.showLoading()
                bonusDeclensionInteractor.fetch(view.getBonusId(), view.couponSource())
                // Reached only if fetch did not throw; loaded is set and the loader hidden before
                // goBack leaves the screen.
                loaded = true
                view.hideLoading()
                dismissFullscreen()
            }
        }
    }

    fun isLoaded(): Boolean = loaded
}

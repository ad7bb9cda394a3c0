/*
 * Drives the currency step of a social sign-up. It pushes the currency list to the attached view,
 * records the user's choice in the currency use case, and submits the credentials together with
 * the chosen ISO code. The use case holds the selection between onCurrencySelected and
 * submitCredentials, so the code sent is whichever was selected last. Sign-up failures go through
 * one exception handler that updates the view for known error types.
 */
package com.lorremex.trading.modules.authorization.signup.social.currency

import app.cookies.ApiErrorException
import app.cookies.RequestException
import auth.SocialCredentials
import taltaRio.CurrencyAdapterItem
import taltaRio.CurrencyPickerViewModel
import com.lorremex.trading.presentation.FormSnackbarPresenter
import diagnostics.Diagnostics
import signin.ErrorWrapper
import kotlinx.coroutines.CoroutineExceptionHandler
import app.stories.scope.ScreenScope
import app.auth.social.SocialAuthError
import app.auth.social.SocialAuthInteractor
import app.profile2.AppLauncher

internal class SocialAuthCurrencyInputPresenter(
    coroutineScopeFactory: ScreenScope,
    private val currencyUseCase: CurrencyPickerViewModel,
    private val socialAuthInteractor: SocialAuthInteractor,
    private val splashScreenRunner: AppLauncher
) : FormSnackbarPresenter<SocialAuthCurrencyInputPresenter, SocialAuthCurrencyInputFragment>(coroutineScopeFactory) {

    /**
     * An ApiErrorException with null errors shows an empty list, and SocialAuthError shows nothing.
     * Any other type is rethrown as ErrorWrapper, so it never reaches the report below.
     */
    private val exceptionHandler: CoroutineExceptionHandler = createLoadingExceptionHandler {
        // The first matching branch wins, so an exception that is both an ApiErrorException and a
        // RequestException gets showErrors.
        when (it) {
            is ApiErrorException -> view?.showErrors(it.errors ?: emptyList())
            is RequestException -> view?.showThrowable(it)
            is SocialAuthError -> {}
            else -> throw ErrorWrapper(it)
        }
        // Every handled error is reported as well
        ErrorWrapper(it).let(Diagnostics.reporter::report)
    }

    private fun loadCurrencies() {
        // Each call starts a new collection that refreshes the view on every emitted list.
        launchJob {
            currencyUseCase.adaptedListItemsFlow
                .collect { list -> view?.showCurrencies(list) }
        }
    }

    override fun onViewAttached(view: SocialAuthCurrencyInputFragment) {
        super.onViewAttached(view)
        loadCurrencies()
    }

    fun onCurrencySelected(adapterItem: CurrencyAdapterItem) {
        currencyUseCase.selectCurrency(adapterItem.iso)
    }

    override fun onViewAttached(view: SocialAuthCurrencyInputFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)
        // Shows the use case's current items right away, without waiting for the flow collected in
        // loadCurrencies.
        view.showCurrencies(currencyUseCase.currencyAdapterItems)
    }

    fun submitCredentials(credentials: SocialCredentials) {
        launchAsync(exceptionHandler) {

            // The ISO is read inside the coroutine, and a throw here skips the next line and goes
            // to exceptionHandler.
            socialAuthInteractor.signUp(credentials, iso = currencyUseCase.getSelectedCurrencyIso())

            view?.onDismissError()
        }
    }

    fun dismissSplash() {
        splashScreenRunner.launch()
        view?.hideLoading()
    }
}

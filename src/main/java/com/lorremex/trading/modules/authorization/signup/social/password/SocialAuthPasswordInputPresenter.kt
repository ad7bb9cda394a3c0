/*
 * Drives a password form that completes social sign-in. Submit is enabled only while the view's
 * password is not blank, signIn runs the interactor inside a launched job, and failures go through
 * one shared handler that shows API errors or the throwable on the view.
 */
package com.lorremex.trading.modules.authorization.signup.social.password

import auth.SocialCredentials
import com.lorremex.trading.presentation.FormSnackbarPresenter
import diagnostics.Diagnostics
import signin.ErrorWrapper
import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.stories.scope.ScreenScope
import app.auth.social.SocialAuthError
import app.auth.social.SocialAuthInteractor
import app.profile2.AppLauncher

class SocialAuthPasswordInputPresenter(
    coroutineScopeFactory: ScreenScope,
    private val socialAuthInteractor: SocialAuthInteractor,
    private val splashScreenRunner: AppLauncher
) : FormSnackbarPresenter<SocialAuthPasswordInputPresenter, SocialAuthPasswordInputFragment>(
    coroutineScopeFactory
) {

    /**
     * API and request errors are shown on the view, SocialAuthError is ignored, and any other type
     * is rethrown wrapped, so the report at the end runs only for those three handled types.
     */
    private val exceptionHandler = createLoadingExceptionHandler {
        when (it) {
            is ApiErrorException -> view?.showErrors(it.errors ?: emptyList())
            is RequestException -> view?.showThrowable(it)
            is SocialAuthError -> {
                //do nothing
            }
            else -> throw ErrorWrapper(it)
        }
        Diagnostics.reporter.report(ErrorWrapper(it))
    }

    fun showSplashScreen() {
        splashScreenRunner.launch()
        view?.onSplashScreenShown()
    }

    fun signIn(credentials: SocialCredentials, password: String) {
        launchJob(exceptionHandler) {
            socialAuthInteractor.signIn(credentials, password)

            // Reached only when the interactor's signIn returns without throwing; a failure skips
            // this and goes to exceptionHandler.
            view?.onDismissError()
        }
    }

    override fun onViewAttached(view: SocialAuthPasswordInputFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)

        // Recomputes the submit state on every attach, so the button matches whatever password the
        // view holds.
        updateSubmitEnabled()
    }

    fun updateSubmitEnabled() {
        val password = view?.password ?: return
        // A password of only whitespace counts as blank and disables submit; with no view attached
        // nothing is updated.
        val isSubmitEnabled = password.isNotBlank()

        view?.setSubmitEnabled(isSubmitEnabled)
    }
}

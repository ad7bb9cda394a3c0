/*
 * Drives the reset password form. It enables submit only for a non-blank email, logs a
 * screen-shown analytics event when the screen starts, and sends the reset request through the
 * interactor in a coroutine. Failures go to exceptionHandler, which maps them to form errors or a
 * generic error display. A successful request dismisses the error.
 */
package com.lorremex.trading.modules.authorization.resetPassword

import com.lorremex.trading.common.analitycs.AuthScreenAnalytics
import com.lorremex.trading.presentation.FormSnackbarPresenter
import diagnostics.Diagnostics
import kotlinx.coroutines.CoroutineExceptionHandler
import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.auth.ResetPasswordInteractor
import signin.ErrorWrapper
import app.stories.scope.ScreenScope
import auth.password.InvalidEmailException

class ResetPasswordPresenter(
    coroutineScopeFactory: ScreenScope,
    private val authorizationAnalytics: AuthScreenAnalytics,
    private val resetPasswordInteractor: ResetPasswordInteractor,
) : FormSnackbarPresenter<ResetPasswordPresenter, ResetPasswordFragment>(coroutineScopeFactory) {

    /**
     * Known failures become form errors or a generic error display; any other throwable is
     * rethrown wrapped in ErrorWrapper.
     */
    private val exceptionHandler: CoroutineExceptionHandler = createLoadingExceptionHandler { throwable ->
        when (throwable) {
            is ApiErrorException -> view?.showErrors(throwable.errors ?: emptyList())
            is RequestException -> view?.showThrowable(throwable)
            is InvalidEmailException -> view?.showErrors(listOf(throwable.error))
            else -> throw ErrorWrapper(throwable)
        }
        // This line is reached only for the three handled types, because the else branch throws
        // before it.
        Diagnostics.logger.log(ErrorWrapper(throwable))
    }

    fun updateSubmitEnabled() {
        // With no attached view there is nothing to update, so the method returns early.
        val emailText = view?.emailText() ?: return
        view?.setSubmitEnabled(emailText.isNotBlank())
    }

    override fun onViewCreated(view: ResetPasswordFragment, isFirstCreation: Boolean) {
        super.onViewCreated(view, isFirstCreation)
        // Sets the initial button state from whatever email text the view starts with.
        updateSubmitEnabled()
    }

    override fun onViewStarted() {
        super.onViewStarted()
        runWhenAttached { view ->
            authorizationAnalytics.logPassRecoveryScreenShown(view.openedFrom)
        }
    }

    fun requestPasswordReset(
        email: String
    ) {
        launchAsync(exceptionHandler) {
            resetPasswordInteractor.resetPassword(email)
            // Runs only if resetPassword returns without throwing; any failure skips it and goes
            // to exceptionHandler.
            view?.onDismissError()
        }
    }
}

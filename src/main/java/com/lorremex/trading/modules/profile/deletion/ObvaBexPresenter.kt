/*
 * Presenter for a password form. deleteProfile passes the password to the use case's
 * changePassword call inside launchAsync, with one shared exception handler. That handler turns
 * API errors into form errors with localized context messages and shows request failures.
 * Attaching a view clears its form first.
 */
package com.lorremex.trading.modules.profile.deletion

import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.profile2.PredictionScreenState
import diagnostics.Diagnostics
import app.money.MailLauncher
import app.stories.scope.ScreenScope
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.presentation.FormSnackbarPresenter
import kotlinx.coroutines.CoroutineExceptionHandler

class ObvaBexPresenter(coroutineScopeFactory: ScreenScope,
                               private val obvaBexUseCase: PredictionScreenState,
                               private val apiErrorProcessor: MailLauncher) : FormSnackbarPresenter<ObvaBexPresenter, ObvaBexFragment>(coroutineScopeFactory) {

    /**
     * Changes the given error in place and returns that same object, so it can be passed straight
     * to map; the message stays empty when there is no resource id or no view context.
     */
    private fun attachContextMessage(originalError: Error): Error {
        val messageRes = apiErrorProcessor.errorMessageId(originalError)
        val message = if (messageRes != null) view?.context?.getString(messageRes).orEmpty() else
            ""
        originalError.errorContextMessage = message
        return originalError
    }

    // Shows handled failures on the form and reports them; anything else is rethrown
    private val exceptionHandler: CoroutineExceptionHandler = createLoadingExceptionHandler {
        when (it) {
            is ApiErrorException -> view?.showErrors(it.errors?.map(::attachContextMessage) ?: emptyList())
            is RequestException -> view?.showThrowable(it)
            else -> throw it
        }
        // Runs only after one of the first two branches, because the else branch throws before
        // reaching it.
        Diagnostics.report(it)
    }

    fun deleteProfile(password: String) {
        launchAsync(exceptionHandler) {
            obvaBexUseCase.changePassword(password)
        }
    }

    override fun onViewAttached(view: ObvaBexFragment) {
        // The base attach runs first, and only then is the form reset for the newly attached view.
        super.onViewAttached(view)
        view.resetForm()
    }
}

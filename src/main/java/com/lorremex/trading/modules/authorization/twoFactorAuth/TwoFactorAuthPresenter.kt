package com.lorremex.trading.modules.authorization.twoFactorAuth

import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.fragment.ktx.finishActivityAffinity
import app.profile2.AppLauncher
import app.stories.scope.ScreenScope
import com.lorremex.trading.presentation.FormSnackbarPresenter
import signin.ErrorWrapper
import twofactorauth.TwoFactorAuthMode
import twofactorauth.TwoFactorAuthViewModel

/**
 * Written because no file holds it: the presenter of the sign-in's second factor. It shows the view
 * model's state (the authenticator code or a backup code asked for, the help button), sends the
 * typed code (or the authenticator's code that the user copied) with the screen's credentials and, once the backend lets the user in, starts the app
 * again as the sign-in screen does; a refused code shows on its field.
 */
class TwoFactorAuthPresenter(
    coroutineScopeFactory: ScreenScope,
    private val twoFactorAuthViewModel: TwoFactorAuthViewModel,
    private val splashScreenRunner: AppLauncher,
) : FormSnackbarPresenter<TwoFactorAuthPresenter, TwoFactorAuthFragment>(coroutineScopeFactory) {

    private val exceptionHandler = createLoadingExceptionHandler { throwable ->
        when (throwable) {
            is ApiErrorException -> view?.showErrors(throwable.errors.orEmpty())
            is RequestException -> view?.showThrowable(throwable)
            else -> throw ErrorWrapper(throwable)
        }
    }

    override fun onViewCreated(view: TwoFactorAuthFragment, isFirstCreation: Boolean) {
        super.onViewCreated(view, isFirstCreation)
        if (isFirstCreation) twoFactorAuthViewModel.setAuthMode(view.twoFactorAuthMode)
    }

    override fun onViewAttached(view: TwoFactorAuthFragment) {
        super.onViewAttached(view)
        launch { twoFactorAuthViewModel.uiState.collect { state -> this@TwoFactorAuthPresenter.view?.render(state) } }
    }

    fun setAuthMode(twoFactorAuthMode: TwoFactorAuthMode) {
        twoFactorAuthViewModel.setAuthMode(twoFactorAuthMode)
    }

    fun submitCode(code: String) {
        val credentials = view?.credentials ?: return
        launchAsync(exceptionHandler) {
            when (twoFactorAuthViewModel.authMode) {
                TwoFactorAuthMode.AUTH_CODE -> twoFactorAuthViewModel.submitAuthCode(credentials, code)
                TwoFactorAuthMode.BACKUP_CODE -> twoFactorAuthViewModel.submitBackupCode(credentials, code)
            }
            splashScreenRunner.launch()
            view?.finishActivityAffinity()
        }
    }

    fun openHelpCenter() {
        twoFactorAuthViewModel.openHelpCenter()
    }

    /** A recent clip that holds an authenticator code (six digits) fills the code's field while that code is asked for. */
    fun tryFillCodeFromClipboard(text: String) {
        val code = text.trim()
        if (twoFactorAuthViewModel.authMode == TwoFactorAuthMode.AUTH_CODE && code.length == AUTH_CODE_LENGTH && code.all(Char::isDigit)) {
            view?.fillAuthCode(code)
        }
    }

    private companion object {
        const val AUTH_CODE_LENGTH = 6
    }
}

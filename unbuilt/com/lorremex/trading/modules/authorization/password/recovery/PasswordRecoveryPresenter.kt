/*
 * Drives the password recovery screen. Sending a recovery email runs the controller call in a
 * coroutine through launchAsync, tells the view on success, and routes failures to one shared
 * handler that turns known errors into on-screen messages. Attaching the view also sets its logo.
 */
package com.lorremex.trading.modules.authorization.password.recovery

import logo.LogoProvider
import exceptions.ErrorsException
import exceptions.ServerException
import dispatchers.DispatchersProvider
import reporting.ErrorReporter
import passwordrecovery.PasswordRecoveryController
import passwordrecovery.SingleErrorException
import com.lorremex.trading.modules.loadable.content.LoadableContentPresenter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

class PasswordRecoveryPresenter(
    dispatchersProvider: DispatchersProvider,
    scope: CoroutineScope,
    private val logoProvider: LogoProvider,
    private val passwordRecoveryController: PasswordRecoveryController
) : LoadableContentPresenter<PasswordRecoveryFragment>(dispatchersProvider, scope) {

    /**
     * ErrorsException with null errors shows nothing; ServerException is both shown and reported;
     * any other exception is rethrown from the handler.
     */
    private val exceptionHandler: CoroutineExceptionHandler = createExceptionHandler { e ->
        when (e) {
            is ErrorsException -> e.errors()?.let { view?.showErrors(it) }
            is ServerException -> {
                view?.showError(e)
                ErrorReporter.report(e)
            }
            is SingleErrorException -> view?.showErrors(listOf(e.error()))
            else -> throw e
        }
    }

    fun sendRecoveryEmail(email: String) {
        launchAsync(exceptionHandler) {
            passwordRecoveryController.sendRecoveryEmail(email)
            // Runs only if the controller call returned without throwing; the view may be detached
            // by then, hence the safe call.
            view?.onRecoveryEmailSent()
        }
    }

    override fun onViewAttached(view: PasswordRecoveryFragment) {
        super.onViewAttached(view)
        view.setLogo(logoProvider.logo)
    }
}

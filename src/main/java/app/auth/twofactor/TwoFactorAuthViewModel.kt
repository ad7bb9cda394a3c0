package app.auth.twofactor

import diagnostics.Diagnostics
import twofactorauth.TwoFactorAuthError
import lifecycle.LifecycleListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class TwoFactorAuthViewModel(
    private val scope: CoroutineScope,
    private val twoFactorAuthStatusRepository: TwoFactorAuthRepository
) : LifecycleListener {

    override fun onStart() {
        // Failures of this root coroutine go to Diagnostics instead of the scope's default
        // handling. Cancellation is not reported.
        scope.launch(errorHandler) {
            twoFactorAuthStatusRepository.refreshStatus()
        }
    }

    override fun onStop() {
        // Cancels the scope's child jobs, which also stops a refresh still in progress.
        scope.coroutineContext.cancelChildren()
    }

    private val errorHandler = TwoFactorAuthErrorHandler()

    class TwoFactorAuthErrorHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Diagnostics.report(TwoFactorAuthError(exception))
        }
    }
}

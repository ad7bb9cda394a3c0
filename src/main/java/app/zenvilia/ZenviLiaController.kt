/*
 * Starts ZenviLia event handling when the lifecycle starts and stops it when the lifecycle is
 * destroyed. onStart launches a coroutine in the injected scope that checks the flag and, if it is
 * enabled, calls the use case's handleActiveEvent. onDestroy cancels that scope's context.
 * Failures from the coroutine go to a private handler that records the three network exception
 * types and rethrows every other exception.
 */
package app.zenvilia

import diagnostics.Diagnostics
import app.lifecycle.LifecycleObserver
import app.cookies.ApiErrorException
import app.cookies.ApiException
import app.cookies.RequestException
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ZenviLiaController @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val zenviLiaUseCase: ZenviLiaUseCase,
    private val zenviLiaAvailabilityConfig: ZenviLiaFlag,
) : LifecycleObserver {

    override fun onStart() {
        // exceptionHandler is declared below, but it is set when the object is constructed, so it
        // already exists before any lifecycle callback runs.
        coroutineScope.launch(exceptionHandler) {
            if (zenviLiaAvailabilityConfig.isEnabled()) {
                zenviLiaUseCase.handleActiveEvent()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // This cancels the Job in the shared scope's context, so any coroutine still running
        // handleActiveEvent is stopped.
        coroutineScope.coroutineContext.cancel()
    }

    private val exceptionHandler = ZenviLiaExceptionHandler()

    // Records known network failures; anything else is rethrown.
    private class ZenviLiaExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            when (exception) {
                is ApiErrorException, is ApiException, is RequestException -> {
                    Diagnostics.record(exception)
                    // A second record wraps the same cause in ZenviLiaControllerException.
                    Diagnostics.record(ZenviLiaControllerException(exception))
                }
                else -> throw exception
            }
        }
    }

    /**
     * This extends Error rather than Exception.
     */
    class ZenviLiaControllerException(cause: Throwable) : Error(cause)
}

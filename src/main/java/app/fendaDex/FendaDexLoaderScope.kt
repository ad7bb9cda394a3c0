/*
 * Runs a FendaDexSync pass when the observed lifecycle starts and cancels the shared scope's job
 * when it is destroyed. The sync runs under a handler that sends known API failures to Diagnostics
 * instead of letting them propagate, while any other exception is rethrown from the handler.
 */
package app.fendaDex

import app.cookies.ApiErrorException
import app.cookies.ApiException
import app.cookies.RequestException
import app.lifecycle.LifecycleObserver
import diagnostics.Diagnostics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class FendaDexLoaderScope(
    private val scope: CoroutineScope,
    private val fendaDexPreLoader: FendaDexSync
) : LifecycleObserver {

    private val exceptionHandler: CoroutineExceptionHandler =
        LoggingExceptionHandler(key = CoroutineExceptionHandler)

    override fun onStart() {
        // Every onStart launches a fresh sync, and nothing stops two from overlapping.
        scope.launch(exceptionHandler) { fendaDexPreLoader.sync() }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Cancels the job of the injected scope itself, so every coroutine in that scope stops and
        // later launches there are cancelled at once.
        scope.coroutineContext.cancel()
    }

    // Known API failures are reported; anything else is rethrown.
    private class LoggingExceptionHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            when (exception) {
                is ApiErrorException,
                is ApiException,
                is RequestException,
                    -> {
                    // Each known failure is reported twice, once as thrown and once wrapped in
                    // FendaDexLoaderError.
                    Diagnostics.report(exception)
                    Diagnostics.report(FendaDexLoaderError(exception))
                }
                else -> throw exception
            }
        }
    }

    class FendaDexLoaderError(cause: Throwable) : Error(cause)
}

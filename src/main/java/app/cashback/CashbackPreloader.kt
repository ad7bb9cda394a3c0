/*
 * Starts a cashback percentage load in the given scope when the lifecycle starts, and cancels that
 * scope on destroy. Request failures from the load are recorded to diagnostics twice, as is and
 * wrapped; any other exception is rethrown from the handler.
 */
package app.cashback

import diagnostics.Diagnostics
import app.lifecycle.LifecycleObserver
import app.cookies.ApiException
import app.cookies.ApiErrorException
import app.cookies.RequestException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CashbackPreloader(private val scope: CoroutineScope, private val cashbackPreLoader: CashbackPercentagesLoader) :
    LifecycleObserver {

    // Known request failures are reported; anything else is rethrown
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        if (exception !is ApiErrorException && exception !is ApiException && exception !is RequestException) {
            throw exception
        }
        Diagnostics.recordException(exception)
        Diagnostics.recordException(CashbackPreloadError(exception))
    }

    class CashbackPreloadError(cause: Throwable) : Error(cause)

    override fun onStart() {
        scope.launch(exceptionHandler) { cashbackPreLoader.load() }
    }

    override fun onDestroy() {
        // Cancelling the whole context also cancels the scope itself, so a later onStart would
        // launch a coroutine that is cancelled at once.
        scope.coroutineContext.cancel()
    }
}

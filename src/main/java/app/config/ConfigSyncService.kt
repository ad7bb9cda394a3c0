/*
 * Starts a config fetch in the supplied scope each time a restart is requested, cancelling the
 * previously launched fetch first. Failures of the three API exception types are passed to
 * Diagnostics, while any other failure is rethrown from the handler.
 */
package app.config

import app.cookies.ApiException
import app.api.ApiValidationException
import app.cookies.RequestException
import diagnostics.Diagnostics
import app.config.StatusUseCase as ConfigLoader
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ConfigSyncService(
    private val scope: CoroutineScope,
    private val configRepository: ConfigLoader
) {

    /**
     * Most recently launched fetch; null until restartSync is first called.
     */
    private var job: Job? = null
    private val exceptionHandler = ConfigSyncExceptionHandler()

    fun restartSync() {
        // Safe-call skips cancellation on the first call, when no job exists yet.
        job?.cancel()

        // Handler is installed in the launch context so exceptions escaping fetchApiConfig reach
        // it.
        job = scope.launch(exceptionHandler) {
            configRepository.fetchApiConfig()
        }
    }

    // Reports API failures; any other exception is rethrown.
    private class ConfigSyncExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (
                exception !is ApiValidationException
                &&
                exception !is ApiException
                &&
                exception !is RequestException
            ) {
                throw exception
            }

            Diagnostics.report(exception)
        }
    }
}

/*
 * Gates loading of the prediction trading config on a remote feature flag, driven by lifecycle
 * callbacks. onStart launches a coroutine in the injected scope that waits for the flag's first
 * true value and then calls loadConfig. onDestroy cancels the scope's context, which also stops a
 * coroutine that is still waiting. Uncaught failures from that coroutine go to a private handler.
 */
package app.predictions

import app.cookies.ApiErrorException
import app.cookies.ApiException
import app.cookies.RequestException
import app.predictions.PredictionsFatalError
import app.lifecycle.LifecycleObserver
import reporting.ErrorReporter
import dev.zacsweers.metro.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// Waits until predictions become available, then loads their trading settings into the repository.
class PredictionsPresenter @Inject constructor(
    private val scope: CoroutineScope,
    private val predictionsAvailabilityConfig: RemoteFeatureFlow,
    private val predictionsRepository: PredictionEventsStore
) : LifecycleObserver {

    /**
     * One handler instance is shared by every coroutine launched from onStart.
     */
    private val exceptionHandler = PredictionsExceptionHandler()

    override fun onStart() {
        scope.launch(exceptionHandler) {
            // suspends until the flow emits true
            predictionsAvailabilityConfig
                .enabledFlow
                .first { it }

            predictionsRepository.loadConfig()
        }
    }

    override fun onDestroy() {
        // Cancelling the scope's Job stops the flag wait or a running loadConfig, and the
        // cancelled scope cannot start later launches.
        scope.coroutineContext.cancel()
    }

    // Reports known API failures; any other exception is rethrown.
    private class PredictionsExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            when (exception) {
                is ApiErrorException, is ApiException, is RequestException -> {
                    ErrorReporter.report(exception)
                    // The raw exception is reported first, then wrapped as a fatal predictions
                    // error, so each API failure produces two reports.
                    ErrorReporter.report(PredictionsFatalError(exception))
                }
                else -> throw exception
            }
        }
    }
}

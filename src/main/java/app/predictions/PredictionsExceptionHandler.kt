/*
 * Handles uncaught coroutine failures. Known API and request exceptions are reported to
 * Diagnostics instead of propagating, and any other throwable is rethrown from inside the handler.
 */
package app.predictions

import app.cookies.ApiErrorException
import app.cookies.ApiException
import app.cookies.RequestException
import diagnostics.Diagnostics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The context key is injected; StatusUseCase passes the CoroutineExceptionHandler companion key,
 * so this element fills the handler slot of a coroutine context.
 */
class PredictionsExceptionHandler(
    key: CoroutineExceptionHandler.Key,
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        when (exception) {
            is ApiErrorException,
            is ApiException,
            is RequestException,
            -> {
                Diagnostics.report(exception)
                // The same failure is reported a second time, wrapped in
                // StatusUseCase.WrappedException.
                Diagnostics.report(StatusUseCase.WrappedException(exception))
            }

            else -> throw exception
        }
    }
}

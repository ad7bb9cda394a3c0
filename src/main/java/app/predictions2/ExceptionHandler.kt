/*
 * Handles uncaught coroutine failures as a coroutine context element, registered under whatever
 * key the caller passes in.
 */
package app.predictions2

import app.cookies.ApiErrorException
import app.cookies.ApiException
import app.cookies.RequestException
import diagnostics.Diagnostics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The element is found in a context by the key given here, so it only serves as the exception
 * handler when that key is CoroutineExceptionHandler.Key.
 */
class ExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // Known API failures are recorded; anything else is rethrown.
        when (exception) {
            is ApiErrorException,
            is ApiException,
            is RequestException -> {
                // Recording ends handling here, so these failures go no further from this handler.
                Diagnostics.crashes.record(exception)
            }
            else -> throw exception
        }
    }
}

/*
 * Provides a coroutine exception handler that passes three API and network exception types to
 * ErrorReporter and rethrows every other exception.
 */
package dashboard.whatsnew

import app.cookies.ApiException
import errors.NetworkException
import app.cookies.ApiErrorException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import reporting.ErrorReporter

/**
 * The given key becomes this element's context key, so passing the CoroutineExceptionHandler
 * companion puts it in the handler slot of a context.
 */
class WhatsNewExceptionHandler(handler: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(handler),
    CoroutineExceptionHandler {
    // Known errors are reported, anything else is rethrown
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (exception) {
            is ApiException, is NetworkException, is ApiErrorException -> {
                ErrorReporter.report(exception)
            }
            else -> throw exception
        }
    }
}

/*
 * Handles uncaught marathon preload failures: API and request errors are reported to diagnostics
 * instead of crashing, and any other exception is rethrown.
 */
package com.lorremex.trading.modules.marathon

import app.cookies.ApiException
import app.cookies.ApiErrorException
import app.cookies.RequestException
import diagnostics.Diagnostics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class MarathonExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (exception) {
            is ApiErrorException,
            is ApiException,
            is RequestException -> {
                Diagnostics.reporter.report(exception)
                // A second report wraps the same exception in PreloadError, so the failure is also
                // recorded as a preload-specific error.
                Diagnostics.reporter.report(MarathonPreloadController.PreloadError(exception))
            }
            else -> {
                throw exception
            }
        }
    }
}

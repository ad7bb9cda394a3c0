package com.lorremex.trading.modules.lottery.tickets

import errors.ExpectedException
import errors.IgnorableException
import errors.RecoverableException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import fensatix.CrashReporter

/**
 * Exception handler for the LootboxesViewModel's coroutines.
 * Logs known exception types to CrashReporter and starts an intent on the view model;
 * rethrows all other exceptions.
 */
class TicketExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val self: LootboxesViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only these three types are logged and handled; anything else is rethrown out of
        // handleException.
        when (exception) {
            is ExpectedException,
            is RecoverableException,
            is IgnorableException -> {
                // Logged before the intent starts, so the report is kept even if launching the
                // intent throws.
                CrashReporter.log(exception)

                self.launchIntent(block = ErrorIntentLambda(null))
            }
            else -> throw exception
        }
    }
}

/*
 * A coroutine exception handler for the lootboxes view model that sorts failures by type. The
 * three known exception kinds are reported and then turn the screen to its error state through a
 * dispatched ShowErrorEffect. Any other throwable is rethrown rather than absorbed.
 */
package com.lorremex.trading.modules.marathon.lootboxes.main

import reporting.ErrorReporter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import errors.IgnorableException
import errors.RecoverableException
import errors.SilentException
import host.extensions.dispatch

// Reports known errors and shows the error state; any other exception is rethrown.
internal class FallbackExceptionHandler(
    private val viewModel: LootboxesViewModel
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    /**
     * The expression body needs both if-branches to yield Unit, so the handled branch ends with an
     * explicit Unit and the other throws.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) =
        if (
            exception is SilentException ||
            exception is RecoverableException ||
            exception is IgnorableException
        ) {
            // Reporting comes first, so the error is recorded before the screen state changes.
            ErrorReporter.instance.report(exception)
            viewModel.dispatch(transformer = ShowErrorEffect())
            Unit
        } else {
            throw exception
        }
}

/*
 * Each start launches a refresh of lottery translations in the injected scope, and destroying the
 * observer cancels that scope. Known request failures are logged through Diagnostics.
 */
package com.lorremex.trading.modules.lottery

import diagnostics.Diagnostics
import app.cookies.ApiException
import app.cookies.ApiErrorException
import app.cookies.RequestException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.lifecycle.LifecycleObserver

class LotteryPreloadCoordinator(
    private val scope: CoroutineScope,
    private val lotteryPreLoader: LotteryTranslationsRefresher
) : LifecycleObserver {

    // Only the known request failures are reported; anything else is rethrown.
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        when (throwable) {
            is ApiErrorException -> {
                Diagnostics.log(throwable)
            }

            is ApiException -> {
                Diagnostics.log(throwable)
            }

            is RequestException -> {
                Diagnostics.log(throwable)
            }

            else -> {
                throw throwable
            }
        }
        // This line is reached only after one of the three known types, because any other
        // throwable leaves through the rethrow. Each reported failure is therefore logged twice,
        // first raw and then wrapped.
        Diagnostics.log(PreloadError(throwable))
    }

    class PreloadError(cause: Throwable) : Error(cause)

    override fun onStart() {
        /**
         * Every onStart launches a new refresh, even if an earlier one is still running.
         */
        scope.launch(exceptionHandler) {
            lotteryPreLoader.refresh()
        }
    }

    override fun onDestroy() {
        // Cancels the scope's Job, which stops the refresh and anything else launched in that
        // scope.
        scope.coroutineContext.cancel()
    }
}

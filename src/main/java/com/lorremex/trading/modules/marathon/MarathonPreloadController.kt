/*
 * Ties marathon preloading to a lifecycle: onStart launches the preload in the injected scope
 * under a MarathonExceptionHandler, and onDestroy cancels the whole scope.
 */
package com.lorremex.trading.modules.marathon

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.lifecycle.LifecycleObserver

internal class MarathonPreloadController(
    private val scope: CoroutineScope,
    private val marathonPreLoader: MarathonPreLoader
) : LifecycleObserver {

    private val exceptionHandler: CoroutineExceptionHandler = MarathonExceptionHandler()

    override fun onStart() {
        scope.launch(exceptionHandler) {
            marathonPreLoader.preload()
        }
    }

    override fun onDestroy() {
        // Cancels the scope's context, which stops every coroutine in it, not only the preload.
        scope.coroutineContext.cancel()
    }

    class PreloadError(cause: Throwable) : Error(cause)
}

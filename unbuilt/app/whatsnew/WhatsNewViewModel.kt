/*
 * Runs unseen-post checks each time the accessible categories flow emits, but only when the
 * availability config allows it. onStart collects the categories in the injected scope and starts
 * a separate check coroutine for each emission. Each check carries an error handler that reports
 * expected API failures to the crash reporter and rethrows anything else. onDestroy cancels that
 * same scope.
 */
package app.whatsnew

import app.assets.CategoriesUseCase
import app.cookies.ApiServices
import app.diagnostics.Diagnostics
import app.lifecycle.LifecycleCallbacks
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class WhatsNewViewModel(
    private val scope: CoroutineScope,
    private val whatsNewAvailabilityConfig: WhatsNewAvailabilityConfig,
    private val unseenWhatsNewPostsUseCase: UnseenWhatsNewPostsUseCase,
    private val accessibleCategoriesUseCase: CategoriesUseCase
) : LifecycleCallbacks {

    /**
     * Registering under CoroutineExceptionHandler.Key lets launch use this element as the handler
     * for uncaught failures.
     */
    private val exceptionHandler: CoroutineExceptionHandler = WhatsNewErrorHandler(
        CoroutineExceptionHandler.Key
    )

    override fun onStart() {
        if (!whatsNewAvailabilityConfig.isAvailable()) {
            return
        }
        scope.launch {
            // Every emission, including the first, launches a new check; earlier checks are not
            // cancelled, so several may run at once.
            accessibleCategoriesUseCase.categoriesFlow().collect {
                launchUnseenPostsCheck()
            }
        }
    }

    private fun launchUnseenPostsCheck() {
        scope.launch(exceptionHandler) {
            unseenWhatsNewPostsUseCase.checkUnseenPosts()
        }
    }

    // Expected API failures are only reported; anything else is rethrown.
    private class WhatsNewErrorHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            when (exception) {
                is ApiServices.ApiException,
                is ApiServices.ErrorResponse,
                is ApiServices.RequestException -> {
                    Diagnostics.crashReporter.recordException(exception)
                }
                else -> {
                    throw exception
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Cancelling the shared scope ends the categories collection and any checks still running
        // from onStart.
        scope.coroutineContext.cancel()
    }
}

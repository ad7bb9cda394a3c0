/*
 * Builds coroutine scopes for screens on the provider's primary dispatcher.
 */
package app.stories.scope

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import dispatchers.DispatchersProvider

open class ScreenScope(private val dispatchersProvider: DispatchersProvider) {
    private fun createBaseContext(): CompletableJob {
        // A SupervisorJob keeps one failing child coroutine from cancelling its siblings or the
        // scope.
        return SupervisorJob()
    }
    /**
     * Each call returns a new independent scope.
     */
    open fun createScope(): CoroutineScope {
        val baseContext = createBaseContext()
        return CoroutineScope(baseContext + dispatchersProvider.primary)
    }
}

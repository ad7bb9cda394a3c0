/*
 * Starts stories preloading when the lifecycle starts, then refreshes the preloaded stories each
 * time the user status changes, all inside one coroutine launched in the given scope.
 */
package app.stories

import app.lifecycle.LifecycleObserver
import app.status.StatusStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class StoriesPreloadController(
    private val scope: CoroutineScope,
    private val storiesPreLoader: StoriesPreLoader,
    private val statusUseCase: StatusStore,
) : LifecycleObserver {
    private var preloadJob: Job? = null

    override fun onStart() {
        // The collect below does not finish on its own, so an active job means preloading is
        // already running; this check keeps a repeated onStart from starting a second collector.
        if (preloadJob?.isActive == true) return
        preloadJob = scope.launch {
            storiesPreLoader.preload()
            statusUseCase.userStatusFlow.distinctUntilChanged()
                .collect {
                    storiesPreLoader.refresh()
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
        // Cancels the whole scope's context, which also stops preloadJob.
        scope.coroutineContext.cancel()
    }
}

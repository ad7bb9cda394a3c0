/*
 * On start, one coroutine preloads the invite-a-friend status and then listens to user status
 * changes, refreshing on each; the guard keeps a second start from launching another, and destroy
 * cancels it.
 */
package invites

import app.lifecycle.LifecycleObserver
import app.status.StatusStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/** Has [preLoader] load the invite-a-friend status when the app starts, and again on each new user status. */
class InviteFriendPreLoadStarter(
    private val scope: CoroutineScope,
    private val preLoader: InviteFriendPreLoader,
    private val statusUseCase: StatusStore,
) : LifecycleObserver {
    private var preloadJob: Job? = null

    override fun onStart() {
        if (preloadJob?.isActive == true) return
        preloadJob = scope.launch {
            preLoader.preload()
            // drop(1) skips the first status collected, which the preload just covered, so only
            // later, different statuses refresh.
            statusUseCase.userStatusFlow.distinctUntilChanged().drop(1).collect { preLoader.refresh() }
        }
    }

    override fun onDestroy() {
        // Cancels the whole scope's context, stopping this job and any other coroutine launched in
        // that scope.
        scope.coroutineContext.cancel()
    }
}

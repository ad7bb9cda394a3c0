/*
 * Switches an injected PelsaTiaFilter with the activity lifecycle: it subscribes to enabled types
 * on start and to all types on stop.
 */
package app.assets

import app.lifecycle.ActivityLifecycleObserver
import javax.inject.Inject

class DealsGroupFinishedObserver @Inject constructor(
    private val dealsGroupFinishedManager: PelsaTiaFilter
) : ActivityLifecycleObserver {

    override fun onStart() {
        dealsGroupFinishedManager.subscribeToEnabledTypes()
    }

    override fun onStop() {
        dealsGroupFinishedManager.subscribeToAllTypes()
    }
}

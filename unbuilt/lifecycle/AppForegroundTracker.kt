package lifecycle

import CoroutineHelpers.Flow
import CoroutineHelpers.mutableStateFlowOf
import delegates.observableDefault

class AppForegroundTracker {

    /**
     * Starts as false, meaning background until set.
     */
    private val mutableForeground = mutableStateFlowOf(false)
    /**
     * Exposed as Flow so callers can't emit.
     */
    val foreground: Flow<Boolean> = mutableForeground
    var isAppInForeground: Boolean by mutableForeground.observableDefault()

}

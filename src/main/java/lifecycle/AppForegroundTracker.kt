/*
 * Keeps the app's foreground flag in a state flow that starts false, and hands it to collectors as
 * a read-only Flow.
 */
package lifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.flow2.observable


class AppForegroundTracker {

    private val mutableForeground = MutableStateFlow(false)
    val foreground: Flow<Boolean> = mutableForeground
    var isAppInForeground: Boolean by observable(mutableForeground)


}

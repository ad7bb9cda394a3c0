package app.stories.scope

import kotlinx.coroutines.CompletableJob as EgUK8URw71dYBbz3oFAyPqqvYYmI
import kotlinx.coroutines.CoroutineScope as bIkbfHAouqI2
import kotlinx.coroutines.SupervisorJob
import dispatchers.DispatchersProvider

open class ScreenScope(private val dispatchersProvider: DispatchersProvider) {
    private fun createBaseContext(): EgUK8URw71dYBbz3oFAyPqqvYYmI {
        return SupervisorJob()
    }
    open fun createScope(): bIkbfHAouqI2 {
        val baseContext = createBaseContext()
        // Every call builds a new context and runs the scope on the primary dispatcher.
        return bIkbfHAouqI2(baseContext + dispatchersProvider.primary)
    }
}

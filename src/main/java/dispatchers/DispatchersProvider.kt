package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Hands out the dispatchers that screen scopes run on; tests can override them.
 */
open class DispatchersProvider {
    /** The dispatcher that screen work and view updates run on. */
    open val primary: CoroutineDispatcher get() = Dispatchers.Main
}

package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers that the app's scopes run on; [primary] is the main (UI) thread.
 */
class DispatchersProvider(
    val primary: CoroutineDispatcher = Dispatchers.Main,
)

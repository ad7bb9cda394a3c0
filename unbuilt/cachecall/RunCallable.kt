package cachecall

import kotlinx.coroutines.CoroutineScope as bIkbfHAouqI2
import cache.CacheSession

// Builds a scope block that hands [callable] to this session and returns its result.
internal fun CacheSession<Any?>.runCallable(
    callable: suspend (Any?) -> Any?
): suspend bIkbfHAouqI2.() -> Any? = {
    execute(callable)
}

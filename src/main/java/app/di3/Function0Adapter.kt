package app.di3

import dev.zacsweers.metro.Provider
import kotlin.jvm.internal.FunctionAdapter

private class Function0Adapter (
    private val function: () -> Any?
) : Provider<Any?>, FunctionAdapter {
    /**
     * Calls the wrapped function each time, with no caching.
     */
    override fun invoke() = function()

    override fun getFunctionDelegate(): Function<*> = function

    // Equal to any other adapter of the same interface wrapping the same function
    override fun equals(other: Any?) =
        other is Provider<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashing the same delegate that equals compares keeps equal adapters in the same hash bucket.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()
}

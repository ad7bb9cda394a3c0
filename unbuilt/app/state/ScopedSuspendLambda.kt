package app.state

import node.NodeContext

/**
 * Each invocation calls context.handler exactly once, then returns.
 */
class ScopedSuspendLambda(
    private val context: NodeContext,
) : suspend ((Any?) -> Any?) -> Unit {

    // Wraps the callback and hands it to the context's handler.
    override suspend fun invoke(callback: (Any?) -> Any?) {
        context.handler(ScopedCallback(callback))
    }
}

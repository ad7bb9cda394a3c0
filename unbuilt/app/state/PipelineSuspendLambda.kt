/*
 * Turns each non-null incoming value into UI state on the view model. It chains two child nodes:
 * the first comes from node's context and is seeded with the value. The second comes from
 * targetNode's context, is seeded with the first child's current state and is linked to that child
 * through ChildSuspendLambda.
 */
package app.state

import landing.LandingState
import node.ChildNode
import node.Node
import node.NodeSpec
import resource.Resource

class PipelineSuspendLambda(
    private val node: Node<*, *>,
    private val targetNode: Node<*, *>,
    private val viewModel: LandingViewModel,
) : suspend (Any?) -> Unit {

    // Builds a child node seeded with the value, then a second one seeded with the
    // first child's state, and publishes the resulting state.
    override suspend fun invoke(value: Any?) {
        // Null values are skipped, so nothing is built or published for them.
        if (value != null) {
            val context = node.context
            val child = ChildNode(
                NodeSpec(
                    context.dependencies,
                    context.reducer,
                    InitialValueThunk(value),
                    ScopedSuspendLambda(context),
                    context.host,
                )
            )
            val targetContext = targetNode.context
            // Read once here, before the target node is created.
            val childState = child.currentState
            val target = ChildNode(
                NodeSpec(
                    targetContext.dependencies,
                    targetContext.reducer,
                    ChildValueThunk(childState),
                    ChildSuspendLambda(targetContext, child),
                    targetContext.host,
                )
            )
            // The target's state must be a Resource.Success holding a LandingState; any other
            // state throws ClassCastException here.
            viewModel.uiState.publish(((target.currentState as Resource.Success<*>).data as LandingState).toUiState())
        }
    }
}

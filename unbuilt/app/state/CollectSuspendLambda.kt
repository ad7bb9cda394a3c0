/*
 * Collects the node's state stream twice, one pass after the other, and each pass uses a fresh
 * StateTransform in default pipeline mode. The first pass runs NodeStateSuspendLambda on each
 * element. The second runs PipelineSuspendLambda, which also gets the view model so it can publish
 * UI state.
 */
package app.state

import landing.LandingEvent
import landing.LandingState
import node.Node
import pipeline.PipelineMode
import pipeline.StateTransform
import resource.Resource
import stream.collect
import stream.onEach
import stream.runOn
import stream.transform

internal class CollectSuspendLambda(
    private val viewModel: LandingViewModel,
) : suspend (Node<Resource<LandingState>, LandingEvent>) -> Unit {

    /**
     * Suspends until both collections finish, and the node is passed as both node arguments to
     * each per-element callback.
     */
    override suspend fun invoke(node: Node<Resource<LandingState>, LandingEvent>) {
        val states = node.context.states
        states.transform(StateTransform())
            .runOn(PipelineMode.DEFAULT)
            .onEach(NodeStateSuspendLambda(node, node))
            .collect()
        // Starts only after the first collection has completed.
        val nextStates = node.context.states
        nextStates.transform(StateTransform())
            .runOn(PipelineMode.DEFAULT)
            .onEach(PipelineSuspendLambda(node, node, viewModel))
            .collect()
    }
}

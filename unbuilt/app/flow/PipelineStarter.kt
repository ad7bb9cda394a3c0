/*
 * Turns each non-null value from the scope's params channel into two nested child scopes and runs
 * the inner one. The channel is bridged through an UpstreamHandler built with null, moved onto
 * DispatcherKeys.dispatcher and collected to the end, so the run suspends as long as the stream
 * lasts.
 */
package app.flow

import intent.ChildParams
import intent.ChildScope
import intent.IntentScope
import model.UiState
import pipeline.DispatcherKeys
import pipeline.UpstreamHandler
import streams.bridge
import streams.collectAll
import streams.dispatch
import streams.onEachValue
import ui.ScreenData
import ui.ScreenEffect

class PipelineStarter {
    /**
     * Each call builds a fresh chain over the given scope's channel, and nothing is kept on the
     * class between calls.
     */
    val run: suspend (IntentScope<UiState<ScreenData>, ScreenEffect>) -> Unit = { scope ->
        scope.params.channel
            .bridge(UpstreamHandler(null))
            .dispatch(DispatcherKeys.dispatcher)
            .onEachValue { value ->
                if (value != null) {
                    // First child scope: exposes the emitted value as its state and forwards reductions to the parent
                    val params = scope.params
                    val firstScope = ChildScope(
                        ChildParams(
                            params.dependencies,
                            params.postEffect,
                            { value },
                            { reducer -> params.reduce { state -> reducer(state) } },
                            params.flowContext
                        )
                    )
                    // Second child scope: built on the first scope's state
                    val outerParams = scope.params
                    // The state provider uses this one read, but the reduce below reads
                    // firstScope.state again on each call and ignores the state the parent passes
                    // in.
                    val firstState = firstScope.state
                    val secondScope = ChildScope(
                        ChildParams(
                            outerParams.dependencies,
                            outerParams.postEffect,
                            { firstState },
                            { reducer -> outerParams.reduce { reducer(firstScope.state) } },
                            outerParams.flowContext
                        )
                    )
                    // The block is empty, so this execute call adds no work of its own.
                    secondScope.execute { }
                }
            }
            .collectAll()
    }
}

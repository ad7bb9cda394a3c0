/*
 * Runs as a suspending callback for each emitted value. It wraps the value in a scope built from
 * the first source's context, then nests a second scope that reads the first scope's state. The
 * nested scope is then collected with launchers over the stored items.
 */
package com.lorremex.trading.modules.calendar.entityDetails

import org.orbitmvi.orbit.syntax.Syntax as DataSource
import mvi.FlowHandle
import mvi.FlowTransform
import result.ReadyResult
import screen.ScreenEffect
import screen.ScreenState

class CollectLambda(
    private var first: DataSource<ReadyResult<ScreenState>, ScreenEffect>,
    private var second: DataSource<ReadyResult<ScreenState>, ScreenEffect>,
    private var items: List<Any?>
): suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        // A null value is skipped entirely, so no scopes are built and nothing is collected.
        scope?.let { value ->
            // Scope whose state is the emitted value
            val firstContext = first.context
            val firstHandle = FlowHandle(
                FlowTransform(
                    firstContext.settings,
                    firstContext.postSideEffect,
                    ValueStateGetter(value),
                    ReducerLambda(firstContext),
                    firstContext.dispatcher
                )
            )
            // Scope nested in the first one, reading its state
            val secondContext = second.context
            // The parent state is read once here, before the nested scope is built, and is passed
            // to it through its getter.
            val parentState = firstHandle.state
            FlowHandle(
                FlowTransform(
                    secondContext.settings,
                    secondContext.postSideEffect,
                    ParentStateGetter(parentState),
                    NestedReducerLambda(secondContext, firstHandle),
                    secondContext.dispatcher
                )
            ).collect(
                CoroutineLaunchers(items)
            )
        }
    }
}

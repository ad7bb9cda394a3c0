/*
 * Turns a plain function into an Orbit reduce call on the held context by passing it through
 * ReducerWrapper.
 */
package com.lorremex.trading.modules.calendar.entityDetails

import org.orbitmvi.orbit.syntax.Syntax as StateContext
import result.ReadyResult
import screen.ScreenEffect
import screen.ScreenState

class ReducerLambda(
    private val context: StateContext<ReadyResult<ScreenState>, ScreenEffect>
): suspend ((Any?) -> Any?) -> Unit {
    override suspend fun invoke(reducer: (Any?) -> Any?) {
        context.reduce(ReducerWrapper(reducer))
    }
}

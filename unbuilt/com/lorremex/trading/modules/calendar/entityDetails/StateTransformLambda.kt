/*
 * Wraps a ready-state transform in a StateTransformer tied to the state holder and hands it to the
 * store's reducer.
 */
package com.lorremex.trading.modules.calendar.entityDetails

import screen.ScreenState
import state.ReadyState
import store.ReduceContext
import store.StateHolder

/**
 * StateTransformLambda — Verilen dönüşümü StateTransformer ile sarıp reducer'a ileten lambda.
 */
class StateTransformLambda(
    private val store: ReduceContext,
    private val scope: StateHolder
) {
    suspend operator fun invoke(block: Function1<ReadyState.ReadyResult<ScreenState>, ReadyState<ScreenState>>) {
        val reducer = store.reducer()
        // Block runs only on ready-result states; others pass through unchanged.
        reducer(StateTransformer(block, scope))
    }
}

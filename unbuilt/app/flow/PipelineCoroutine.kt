/*
 * Declares a suspend lambda that takes a container scope, selects from its state flow through a
 * StateSelector with a null argument on the model dispatcher key, and reacts to each emitted
 * value. For each non-null value it builds two nested syntax objects: the inner one sees the value
 * as its state, and the outer one sees the inner one's state. It then applies StateReducer through
 * the outer one. Small getter classes return a captured value, and LoadingStateReducer copies
 * loaded content with isLoading set.
 */
package app.flow

import NRkbtAU9VxN.Vz89vpo8YqJi1A0Ge5aKgE8f
import NRkbtAU9VxN.g5E0V083wXFXqSx18Mpt
import NRkbtAU9VxN.tsVNKxz2Dqx0
import app.common.DispatcherKeys
import app.common.Holder
import app.common.StateSelector
import app.lottery.ui.FlowContext
import app.lottery.ui.LotteryEffect
import app.model.Success

/**
 * Keeps no mutable state, so each emission builds fresh syntax objects.
 */
internal class PipelineCoroutine {

    // Watches the container's state flow and, for every non-null selected value,
    // runs a reduce through a syntax built on top of that value.
    val observeState: suspend (NRkbtAU9VxN.ngqD9sa9Vq4XfGqDG1A4FHJSCr<Success<FlowContext>, LotteryEffect>) -> Unit = { scope ->
        val stateFlow = scope.nNiFTJkQ1L9q5hTupQa0gw().xoR2X884xD()
        val flow = MQ1ez8PBViXL2nO9Y7shl.ngqD9sa9Vq4XfGqDG1A4FHJSCr.SnT4VkVfrYzD64dQ9eiyjo(
            MQ1ez8PBViXL2nO9Y7shl.ngqD9sa9Vq4XfGqDG1A4FHJSCr.IK1J8FwJAln(
                MQ1ez8PBViXL2nO9Y7shl.ngqD9sa9Vq4XfGqDG1A4FHJSCr.iwTST6OGgzPPiODnm0uyWqLqC2uDJ(
                    stateFlow,
                    StateSelector(null)
                ),
                DispatcherKeys.MODEL_DISPATCHER
            )
        ) { value ->
            if (value != null) {
                // First syntax: its state is the emitted value
                val context = scope.nNiFTJkQ1L9q5hTupQa0gw()
                // The settings, the side-effect poster and the counter come from the scope's
                // context and go unchanged into the inner syntax.
                val settings = context.BOuyV5uft9OQgswE7RW40Z()
                val postSideEffect = context.zB06gahsc2MUSR()
                val counter = context.nIQSBGRn7yOAGCPL9gAaozpATqYZA()
                // EmittedValueGetter captures the emitted value, so this syntax's state comes from
                // that value rather than from the container state.
                val valueSyntax = g5E0V083wXFXqSx18Mpt(
                    tsVNKxz2Dqx0(
                        settings, postSideEffect,
                        EmittedValueGetter(value),
                        EmittedValueReducer(context, null),
                        counter
                    )
                )

                // Second syntax: its state is the first syntax's state
                val outerContext = scope.nNiFTJkQ1L9q5hTupQa0gw()
                // This must run after valueSyntax exists, because the outer syntax's getter is
                // built from this state.
                val valueState = valueSyntax.nNiFTJkQ1L9q5hTupQa0gw()
                val outerSettings = outerContext.BOuyV5uft9OQgswE7RW40Z()
                val outerPostSideEffect = outerContext.zB06gahsc2MUSR()
                val outerCounter = outerContext.nIQSBGRn7yOAGCPL9gAaozpATqYZA()
                // SubStateReducer is handed valueSyntax, which links the outer reduce back to the
                // inner syntax.
                val stateSyntax = g5E0V083wXFXqSx18Mpt(
                    tsVNKxz2Dqx0(
                        outerSettings, outerPostSideEffect,
                        SubStateGetter(valueState),
                        SubStateReducer(outerContext, null, valueSyntax),
                        outerCounter
                    )
                )

                // Null emissions skip this step, so StateReducer runs only for non-null values.
                stateSyntax.bsacAtoLi2qDRcsApKc327Ms(StateReducer())
            }
        }
        MQ1ez8PBViXL2nO9Y7shl.ngqD9sa9Vq4XfGqDG1A4FHJSCr.zC2zEbVjYVNLjSEan(flow)
    }
}

/**
 * Returns the same captured object on every call, including null.
 */
class CapturedStateGetter(private val value: Any?) : () -> Any? {
    override fun invoke(): Any? = value
}

class CapturedValueGetter(private val value: Any?) : () -> Any? {
    override fun invoke(): Any? = value
}

// Marks the loaded content as loading.
class LoadingStateReducer :
    (Vz89vpo8YqJi1A0Ge5aKgE8f<Success.Loaded<FlowContext>>) -> Success<FlowContext> {
    override fun invoke(reduceScope: Vz89vpo8YqJi1A0Ge5aKgE8f<Success.Loaded<FlowContext>>): Success<FlowContext> {
        // Reads the scope's value twice and rebuilds it from its data with isLoading = true, so
        // the other fields are copied unchanged.
        return reduceScope.zB06gahsc2MUSR()
            .copy(Holder(reduceScope.zB06gahsc2MUSR().data).value.copy(isLoading = true))
    }
}

/*
 * Collects the translations stream of an intent scope, writing each non-null item into the UI
 * state. When the condition is set, it collects the same stream a second time and passes loaded
 * lottery details to the view model. Both collections run inside one coroutineScope, so invoke
 * returns only after both have finished. MergedFlowLambda wraps each item in two chained
 * DerivedScope contexts and reads the resulting state.
 */
package app.flow

import app.dispatch.DispatcherKeys
import app.dispatch.StateSelector
import app.lottery.ui.LotterySideEffect
import app.lottery.ui.LotteryState
import app.model.UiResult
import app.mvi.DerivedContext
import app.mvi.DerivedScope
import org.orbitmvi.orbit.syntax.Syntax as IntentScope
import app.mvi.ScopeContext
import app.stream.StateStream
import app.stream.buffer
import app.stream.collect
import app.stream.flowOn
import app.stream.onEachItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

private class ConditionalFlowLambda(
    private val condition: Boolean,
    private val viewModel: LotteryLandingViewModel
) {
    internal class MergedFlowLambda(
        private val owner: IntentScope<UiResult<LotteryState>, LotterySideEffect>,
        private val state: IntentScope<UiResult<LotteryState>, LotterySideEffect>,
        private val viewModel: LotteryLandingViewModel
    ) {
        // Hands reducers of a derived scope on to the parent context.
        private class ScopedInvokeLambda(
            private val context: ScopeContext<UiResult<LotteryState>, LotterySideEffect>
        ) {
            /**
             * The reducer receives the context's current state, and its result is what the lambda
             * returns to context.reduce.
             */
            suspend operator fun invoke(reducer: (Any?) -> Any?) {
                context.reduce { current -> reducer(current) }
            }
        }

        suspend operator fun invoke(item: Any?) {
            // Null items are ignored, so nothing is built or consumed for them.
            if (item != null) {
                val context = owner.uiState
                val settings = context.settings
                val postSideEffect = context.postSideEffect
                val counter = context.subscriptionCounter
                val scopedInvoke = ScopedInvokeLambda(context)
                // This scope's state getter returns the item itself, so derived.state is the
                // incoming item.
                val derived = DerivedScope(
                    DerivedContext(settings, postSideEffect, { item }, scopedInvoke::invoke, counter)
                )
                val nextContext = state.uiState
                val current = derived.state
                val nextSettings = nextContext.settings
                val nextPostSideEffect = nextContext.postSideEffect
                val nextCounter = nextContext.subscriptionCounter
                // This scope's state is the captured item, and its reduce applies the reducer to
                // derived.state inside nextContext.reduce.
                val chain = DerivedScope(
                    DerivedContext(
                        nextSettings,
                        nextPostSideEffect,
                        { current },
                        { reducer -> nextContext.reduce { reducer(derived.state) } },
                        nextCounter
                    )
                )
                // chain.state must be a UiResult.Success whose data is a LotteryState; any other
                // value is skipped and the consumer is not called.
                val data = (chain.state as? UiResult.Success<*>)?.data
                // For example, an item of UiResult.Success wrapping a LotteryState sends that
                // state's details to detailsConsumer, while an error or loading result is skipped.
                if (data is LotteryState) {
                    viewModel.detailsConsumer.accept(data.details)
                }
            }
        }
    }

    suspend operator fun invoke(scope: IntentScope<UiResult<LotteryState>, LotterySideEffect>) {
        val translations: StateStream<UiResult<LotteryState>> = scope.uiState.translations
        // Each non-null item replaces the whole UI state through reduce.
        val flow = translations.buffer(StateSelector()).flowOn(DispatcherKeys.DEFAULT)
            .onEachItem { item ->
                if (item != null) {
                    scope.uiState.reduce { item }
                }
            }
        // The conditional collection below runs alongside this one.
        coroutineScope {
            // This is launched so it does not block the conditional collection, and coroutineScope
            // still waits for it to finish.
            launch { flow.collect() }
            // Only when requested, the loaded result is also passed to the view model.
            if (condition) {
                val translationsAgain: StateStream<UiResult<LotteryState>> = scope.uiState.translations
                // This is a separate subscription, so each item reaches MergedFlowLambda apart
                // from the reducing collection above.
                val flowAgain = translationsAgain.buffer(StateSelector()).flowOn(DispatcherKeys.DEFAULT)
                    .onEachItem(MergedFlowLambda(scope, scope, viewModel)::invoke)
                // This suspends the current coroutine until flowAgain completes.
                flowAgain.collect()
            }
        }
    }

}

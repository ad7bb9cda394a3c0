/*
 * Builds two nested derived scopes for each value from the ticket stream and reorders the outer
 * one with ReorderComparator. The inner scope wraps the value, and the outer scope takes its state
 * from the inner one, so the inner scope must be built first.
 */
package com.lorremex.trading.modules.lottery.tickets

import container.DerivedContext
import container.DerivedScope
import org.orbitmvi.orbit.syntax.Syntax as IntentScope
import effects.TicketsEffect
import loading.Loadable
import lottery.TicketsState

/**
 * For every non-null value, builds a scope around that value from the first scope's context,
 * wraps its state in a second scope from the other context and reorders it with [ReorderComparator].
 */
class TicketReorderLambda(
    private val scope: IntentScope<Loadable<TicketsState>, TicketsEffect>,
    private val sortScope: IntentScope<Loadable<TicketsState>, TicketsEffect>
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // Null values are dropped, so no scopes are built and no reorder runs for them.
        if (value != null) {
            val context = scope.context
            val settings = context.settings
            val effectHandler = context.effectHandler
            val dispatcher = context.dispatcher
            // Settings, effect handler and dispatcher come from scope's context; the state comes
            // from the value through ValueStateLambda.
            val valueScope = DerivedScope(
                DerivedContext(settings, effectHandler, ValueStateLambda(value), ContextUpdateLambda(context, null), dispatcher)
            )

            val sortContext = sortScope.context
            // This is read only after valueScope exists, so the outer scope's state starts from
            // the value, not from sortScope's own state.
            val valueState = valueScope.state
            val sortSettings = sortContext.settings
            val sortEffectHandler = sortContext.effectHandler
            val sortDispatcher = sortContext.dispatcher
            val orderedScope = DerivedScope(
                DerivedContext(
                    sortSettings,
                    sortEffectHandler,
                    ParentStateLambda(valueState),
                    ParentUpdateLambda(sortContext, null, valueScope),
                    sortDispatcher
                )
            )

            // The update lambda of orderedScope holds both sortContext and valueScope.
            orderedScope.reorder(ReorderComparator())
        }
    }
}

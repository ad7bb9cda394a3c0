/*
 * Runs as an intent over the scope's state stream: each emission is mapped through StateMapper,
 * the stream is set to StreamMode.DEFAULT, and each mapped value is handed to TicketReorderLambda
 * before collect is called.
 */
package com.lorremex.trading.modules.lottery.tickets

import org.orbitmvi.orbit.syntax.Syntax as IntentScope
import effects.TicketsEffect
import loading.Loadable
import lottery.TicketsState
import mapping.StateMapper
import mapping.StreamMode
import streams.collect
import streams.map
import streams.onEach
import streams.withMode

/**
 * Collects the scope's state stream and hands every mapped value
 * to [TicketReorderLambda].
 */
internal class TicketLoadLambda : suspend (IntentScope<Loadable<TicketsState>, TicketsEffect>) -> Unit {
    override suspend fun invoke(scope: IntentScope<Loadable<TicketsState>, TicketsEffect>) {
        val stateStream = scope.context.stateStream

        // The same scope is passed as both arguments, so TicketReorderLambda builds both of its
        // derived scopes from this one context.
        stateStream
            .map(StateMapper(null))
            .withMode(StreamMode.DEFAULT)
            .onEach(TicketReorderLambda(scope, scope))
            .collect()
    }
}

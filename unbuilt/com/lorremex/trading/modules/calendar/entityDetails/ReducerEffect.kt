/*
 * Turns each value handed to it into two nested syntax wrappers and runs an entity event in the
 * inner one. The first wrapper reuses the outer syntax's settings, effect handler and counter, but
 * swaps in a getter bound to the handed value. The second does the same with the inner syntax and
 * a getter bound to the first wrapper's state. The collector passes one source as both syntaxes,
 * so in practice both contexts come from the same instance.
 */
package com.lorremex.trading.modules.calendar.entityDetails

import details.DetailsEffect
import details.DetailsState
import events.EntityEvent
import result.LoadResult
import wtpZxSiW4hP3psc6QGXAL1K5YIPUh.g5E0V083wXFXqSx18Mpt
import wtpZxSiW4hP3psc6QGXAL1K5YIPUh.ngqD9sa9Vq4XfGqDG1A4FHJSCr
import wtpZxSiW4hP3psc6QGXAL1K5YIPUh.tsVNKxz2Dqx0

/**
 * Handles one collected state: narrows the syntax to that state, then to its current state,
 * and runs [event] against the result.
 */
class ReducerEffect(
    private val outerSyntax: ngqD9sa9Vq4XfGqDG1A4FHJSCr<LoadResult<DetailsState>, DetailsEffect>,
    private val innerSyntax: ngqD9sa9Vq4XfGqDG1A4FHJSCr<LoadResult<DetailsState>, DetailsEffect>,
    private val event: EntityEvent
) : suspend (Any?) -> Unit {
    override suspend fun invoke(obj: Any?) {
        // A null value returns at once, so no wrappers are built and the event is not run for it.
        obj ?: return

        // Syntax whose state is the collected value
        val context = outerSyntax.nNiFTJkQ1L9q5hTupQa0gw()
        val settings = context.BOuyV5uft9OQgswE7RW40Z()
        val effectHandler = context.zB06gahsc2MUSR()
        val counter = context.nIQSBGRn7yOAGCPL9gAaozpATqYZA()
        val stateGetter = CollectedValueSupplier(obj)
        val stateReducer = CollectedStateReducer(context, null)
        val collectedContext = tsVNKxz2Dqx0(
            settings,
            effectHandler,
            stateGetter,
            stateReducer,
            counter
        )
        val collectedSyntax = g5E0V083wXFXqSx18Mpt(collectedContext)

        // Syntax whose state is the current state of the collected syntax
        val readyContext = innerSyntax.nNiFTJkQ1L9q5hTupQa0gw()
        // This reads the state from collectedSyntax, so the collected wrapper must be fully built
        // before the ready context can be assembled.
        val collectedState = collectedSyntax.nNiFTJkQ1L9q5hTupQa0gw()
        val readySettings = readyContext.BOuyV5uft9OQgswE7RW40Z()
        val readyEffectHandler = readyContext.zB06gahsc2MUSR()
        val readyCounter = readyContext.nIQSBGRn7yOAGCPL9gAaozpATqYZA()
        val readyStateGetter = ReadyValueSupplier(collectedState)
        // Unlike the collected reducer, this reducer also receives collectedSyntax, which ties the
        // inner wrapper back to the outer one.
        val readyStateReducer = ReadyStateReducer(readyContext, null, collectedSyntax)
        val narrowedContext = tsVNKxz2Dqx0(
            readySettings,
            readyEffectHandler,
            readyStateGetter,
            readyStateReducer,
            readyCounter
        )
        val readySyntax = g5E0V083wXFXqSx18Mpt(narrowedContext)

        // The event runs only after both contexts exist, and only against the innermost wrapper.
        readySyntax.bsacAtoLi2qDRcsApKc327Ms(EntityEventBlock(event))
    }
}

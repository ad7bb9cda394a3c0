/*
 * Chains two flows built from the two data sources. The first is seeded with the given input, and
 * the second reads the first flow's value as its input and gets the first flow handle in its
 * transform. Once both exist, the second flow's state is read as a screen state, and a calendar
 * event in it triggers a header action with its title and date.
 */
package com.lorremex.trading.modules.calendar.entityDetails

import com.lorremex.trading.data.types.calendar.CalendarEvent
import com.lorremex.trading.data.types.calendar.CalendarPost
import entitystate.EntityDetailsAction
import entitystate.EntityDetailsAction.ScreenStateHeader
import entitystate.ScreenState
import result.LoadResult
import store.DataSource
import store.FlowHandle
import store.FlowSpec
import store.Rx

internal class EntityDetailsLoader(
    private val entitySource: DataSource<LoadResult<ScreenState>, EntityDetailsAction>,
    private val detailSource: DataSource<LoadResult<ScreenState>, EntityDetailsAction>,
) {

    /**
     * A null input returns before either flow is built, so nothing is emitted; otherwise the order
     * matters because the second supplier reads the first flow's value when it is constructed.
     */
    suspend operator fun invoke(public: Any?) {
        if (public == null) return

        val entity = entitySource.spec

        val entityRx = Rx(
            entity.config,
            entity.update,
            InputSupplier(public),
            reducer(entity),
            entity.dispatcher,
        )
        val entityFlow = FlowHandle(entityRx)

        val details = detailSource.spec

        val calendarRx = Rx(
            details.config,
            details.update,
            CapturedValueSupplier(entityFlow.flow),
            stateTransform(details, entityFlow),
            details.dispatcher,
        )
        val calendarFlow = FlowHandle(calendarRx)

        // Both casts require the detail flow to already be Ready holding a ScreenState; any other
        // state makes this line throw ClassCastException.
        val state = (calendarFlow.flow as LoadResult.Ready<*>).value as ScreenState

        // Only an event emits a header; a post emits nothing.
        when (val entityDetail = state.details) {
            is CalendarEvent -> calendarFlow.emit(
                ScreenStateHeader(
                    entityDetail.title,
                    entityDetail.date,
                )
            )
            is CalendarPost -> Unit
        }
    }

    /**
     * Wrapping the label in ReducerFunction before giving it to the spec's body means non-ready
     * states never reach the label.
     */
    private fun reducer(entity: FlowSpec): suspend ((LoadResult.Ready<*>) -> Any?) -> Unit = { label ->
        entity.body(ReducerFunction(label))
    }

    /**
     * Hands both the compute function and the entity flow handle to the detail spec's body.
     */
    private fun stateTransform(
        details: FlowSpec,
        entityFlow: FlowHandle<*>,
    ): suspend ((LoadResult.Ready<ScreenState>) -> LoadResult<ScreenState>) -> Unit = { compute ->
        details.body(
            StateTransformBody(compute, entityFlow)
        )
    }

    // Applies [label] to ready states; any other state, or a null result, passes the state through unchanged.
    private class ReducerFunction(private val label: (LoadResult.Ready<*>) -> Any?) : (Any) -> Any {
        override fun invoke(state: Any): Any = (state as? LoadResult.Ready<*>)
            ?.let(label)
            ?: state
    }
}

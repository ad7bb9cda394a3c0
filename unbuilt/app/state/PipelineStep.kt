/*
 * For each non-null item, builds two CalendarFlows in turn from a store's dependencies, reducer
 * and collector. The first is seeded from the item and sends actions back into the first store
 * through ForwardLambda. The second starts from the first flow's value and is transformed against
 * that flow. Only the second flow is collected.
 */
package app.state

import CalendarFlows.CalendarFlow
import CalendarFlows.CalendarFlowMerger
import CalendarFlows.CalendarStore
import CalendarFlows.StoreContext
import app.data.DataState
import app.result.ScreenState
import app.result.UiEvent

class PipelineStep(
    private val first: CalendarStore<DataState<ScreenState>, UiEvent>,
    private val second: CalendarStore<DataState<ScreenState>, UiEvent>
) {
    suspend fun invoke(item: Any?) {
        // Null items are ignored.
        if (item != null) {
            val firstDeps = first.state.let {
                CalendarFlowMerger(
                    it.dependencies,
                    it.reducer,
                    ItemSource(item),
                    ForwardLambda(it),
                    it.collector
                )
            }
            val firstFlow = CalendarFlow(firstDeps)
            val secondDeps = second.state.let {
                CalendarFlowMerger(
                    it.dependencies,
                    it.reducer,
                    StateValueSupplier(firstFlow.value),
                    StateTransformAction(it, firstFlow),
                    it.collector
                )
            }
            CalendarFlow(secondDeps).collect(StateReducer())
        }
    }

    class ForwardLambda(private val source: StoreContext<DataState<ScreenState>, UiEvent>) {
        suspend fun invoke(action: (Any?) -> Any?) {
            source.update(ItemHolder(action))
        }
    }
}

/*
 * Maps a stream of pagination states to a stream of their item lists. Collecting wraps the
 * downstream collector, which then forwards only each state's items.
 */
package app.paging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PageFlowAdapter<Item>(
    private val source: Flow<PagedStore.PaginationState<Item>>
) : Flow<List<Item>> {

    override suspend fun collect(collector: FlowCollector<List<Item>>) {
        source.collect(ItemsCollector(collector))
    }

    private class ItemsCollector<Item>(
        private val collector: FlowCollector<List<Item>>
    ) : FlowCollector<PagedStore.PaginationState<Item>> {

        override suspend fun emit(value: PagedStore.PaginationState<Item>) {
            collector.emit(value.items)
        }
    }
}

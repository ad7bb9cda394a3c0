/*
 * Keeps a list of items keyed by keySelector, optionally sorted, together with the paging cursor
 * and end flag, all in one state flow. Every addition goes through mergeItems, so items with the
 * same key collapse to the newest one. Each change is applied through update, and itemsFlow emits
 * the list only when it differs from the last one.
 */
package app.paging

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

class PagedStore<Key, Item>(
    private val keySelector: (Item) -> Key,
    private val sortComparator: Comparator<Item>? = null,
) {

    private val state = MutableStateFlow(PaginationState<Item>())

    val itemsFlow: Flow<List<Item>> = PageFlowAdapter(state).distinctUntilChanged()
    val cursor get() = state.value.lastCursor
    val isEndReached get() = state.value.isEndReached
    val items get() = state.value.items

    /**
     * The merge and the cursor change happen in one update, so cursor never shows a new value
     * without that page's items.
     */
    fun addPage(page: Page<Item>) {
        state.update { current ->
            val isEnd = page.cursor.isBlankCursor()

            current
                .copy(
                    items = mergeItems(current.items, page.content),
                    lastCursor = if (isEnd) null else page.cursor,
                    isEndReached = isEnd,
                )
        }
    }

    fun addItem(item: Item) {
        addItems(listOf(item))
    }

    fun addItems(items: List<Item>) {
        if (items.isEmpty()) return

        state.update { current ->
            current.copy(items = mergeItems(current.items, items))
        }
    }

    fun upsertItem(item: Item) {
        state.update { current ->
            val itemKey = keySelector(item)
            // An existing key is replaced in its old position. A new key goes to the front before
            // sorting, so without a comparator new items appear first.
            val updatedItems = if (current.items.any { keySelector(it) == itemKey }) {
                mergeItems(current.items, listOf(item))
            } else {
                sortItems(listOf(item) + current.items)
            }

            current.copy(items = updatedItems)
        }
    }

    fun reset() {
        state.value = PaginationState()
    }

    /**
     * LinkedHashMap keeps each key's first position but its last value. For example, current keys
     * 1,2 plus new keys 2,3 give 1, the new 2, then 3, before sorting.
     */
    private fun mergeItems(current: List<Item>, newItems: List<Item>): List<Item> {
        val unique = LinkedHashMap<Key, Item>(current.size + newItems.size)

        current.forEach { unique[keySelector(it)] = it }
        newItems.forEach { unique[keySelector(it)] = it }

        return sortItems(unique.values.toList())
    }

    // A missing, empty or "0" cursor marks the last page.
    private fun String?.isBlankCursor(): Boolean =
        isNullOrEmpty() || this == "0"

    private fun sortItems(items: List<Item>): List<Item> =
        if (sortComparator != null) items.sortedWith(sortComparator) else items

    data class PaginationState<Item>(
        val items: List<Item> = emptyList(),
        val lastCursor: String? = null,
        val isEndReached: Boolean = false,
    )
}

/*
 * Turns a PaginatedListState into the entries that a paginated list UI shows. combineItems maps
 * the loaded items and drops repeats by key. If any entries remain, it adds a loading or error
 * footer; if none remain, it returns one placeholder picked from the state. buildItems passes
 * combineItems a per-item transform.
 */
package utils.paging.ui

import app.compose.ext.Identifiable
import app.paging.PaginatedListState
import app.paging.hasError
import app.paging.isLoading
import app.paging.isPaginationIdle

object PaginationItemFactory {

    private fun <T> mapItems(transform: (T) -> Identifiable, items: List<T>) = items.map(transform)

    private fun initialStateItems(state: PaginatedListState<*>): List<Identifiable> = when {
        // The checks run in order, so an error wins over isEndReached and a failed first load
        // shows the error entry rather than the empty one.
        state.nextPageState.hasError() -> listOf(PaginationInitialErrorItem())

        state.isEndReached -> listOf(PaginationEmptyStateItem())

        state.nextPageState.isLoading() -> listOf(PaginationInitialLoadingItem())

        state.nextPageState.isPaginationIdle() -> listOf(PaginationInitialLoadingItem())

        else -> listOf(PaginationEmptyStateItem())
    }

    private fun footerStateItems(state: PaginatedListState<*>): List<Identifiable> = when {
        state.nextPageState.isLoading() -> listOf(PaginationFooterLoadingItem())

        state.nextPageState.hasError() -> listOf(PaginationFooterErrorItem())

        else -> emptyList()
    }

    fun <T> buildItems(
        state: PaginatedListState<T>,
        transform: (T) -> Identifiable
    ): List<Identifiable> {
        return combineItems(state) { list -> mapItems(transform, list) }
    }

    fun <T> combineItems(
        state: PaginatedListState<T>,
        transform: (List<T>) -> List<Identifiable>
    ): List<Identifiable> {
        val mainItems = transform(state.items)

        // distinctBy keeps the first entry for each key and drops later duplicates.
        val items = mainItems
            .distinctBy { it.key }

        return when {
            items.isNotEmpty() -> items + footerStateItems(state)
            else -> initialStateItems(state)
        }
    }
}

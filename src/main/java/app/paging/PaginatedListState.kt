package app.paging

import app.model.PagingState

/**
 * A generic state for paginated lists.
 * [nextPageState] holds the load state of the next page to fetch.
 */
data class PaginatedListState<T>(
    val items: List<T> = emptyList(),
    val isEndReached: Boolean = false,
    val nextPageState: PagingState<Throwable> = idleState()
)

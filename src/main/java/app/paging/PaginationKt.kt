/*
 * More can load only when items exist, the next-page state is idle and the end is not reached.
 */
package app.paging

val <T> PaginatedListState<T>.canLoadMore get() =
    items.isNotEmpty() &&
    nextPageState.isPaginationIdle() &&
    !isEndReached

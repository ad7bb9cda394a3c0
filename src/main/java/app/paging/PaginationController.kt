/*
 * Runs page loads one at a time and keeps the status of the next page in a state flow. pagingFlow
 * combines the items with that status and the end flag, so a new state is built whenever either
 * flow emits. loadPage moves through Loading and then back to idle, or stores the failure. retry
 * clears only a failure, and reset clears the status and then the items.
 */
package app.paging

import app.model.PagingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import java.util.concurrent.CancellationException

class PaginationController<Item>(
    itemsFlow: Flow<List<Item>>,
    private val isEndReached: () -> Boolean,
    private val resetItems: () -> Unit,
) {

    private val loadState = MutableStateFlow<PagingState<Throwable>>(idleState())

    val pagingFlow: Flow<PaginatedListState<Item>> = itemsFlow.combine(loadState) { items, state ->
        PaginatedListState(
            items = items,
            isEndReached = isEndReached(),
            nextPageState = state,
        )
    }

    suspend fun loadPage(loadPage: suspend () -> Unit) {
        // Both Loading and Error block a new load, so after a failure only retry or reset allows
        // another one.
        if (!loadState.value.isPaginationIdle()) {
            return
        }
        if (isEndReached()) {
            return
        }
        loadState.value = PagingState.Loading()
        try {
            loadPage()
            loadState.value = idleState()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            loadState.value = PagingState.Error(e)
        }
    }

    fun reset() {
        loadState.value = idleState()
        resetItems()
    }

    // Clears a failed load so the next page can be requested again.
    fun retry() {
        if (loadState.value is PagingState.Error) {
            loadState.value = idleState()
        }
    }
}

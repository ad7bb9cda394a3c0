/*
 * Tests the cursor paging used by the position lists. A PagedStore keyed by marketId collects
 * pages, and a PaginationController built on the store's items flow, its end flag and its reset
 * decides whether loadPage runs the block it is given. Each test passes loadPage a block that adds
 * a page or throws, then reads the first value of pagingFlow. JUnit makes a new instance for each
 * test, so every test starts with an empty store and a fresh controller.
 */
package predictions

import app.model.PagingState
import app.paging.PagedStore
import app.paging.PaginationController
import app.paging.canLoadMore
import com.lorremex.trading.data.types.ObmeRa
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The active and history position lists page through the backend with a cursor. */
class PositionsPagingTest {

    private fun market(id: String) = ObmeRa.PredictionMarketWithPositions(
        marketId = id, marketTitle = "Market $id", eventId = "e-$id", eventTitle = "Event $id",
        opensAt = null, closesAt = null, positions = emptyList(),
    )

    /**
     * Items are keyed by marketId, so a market that comes again in a later page should stay in the
     * list once.
     */
    private val store = PagedStore<String, ObmeRa.PredictionMarketWithPositions>(keySelector = { it.marketId })
    private val controller = PaginationController(store.itemsFlow, { store.isEndReached }, store::reset)

    @Test
    fun pagesMergeByKeyUntilTheCursorRunsOut() = runTest {
        controller.loadPage { store.addPage(ObmeRa(listOf(market("1"), market("2")), nextCursor = "c1")) }
        // Market 2 repeats here, yet the expected list is 1, 2, 3. This page's cursor is the one
        // after which isEndReached must be true.
        controller.loadPage { store.addPage(ObmeRa(listOf(market("2"), market("3")), nextCursor = "0")) }

        val state = controller.pagingFlow.first()
        assertEquals(listOf("1", "2", "3"), state.items.map { it.marketId })
        assertTrue(state.isEndReached)
        assertFalse(state.canLoadMore)

        var called = false
        // Once the end is reached, the controller must skip the block entirely.
        controller.loadPage { called = true }
        assertFalse("no page is asked for after the last one", called)
    }

    @Test
    fun failedPageBlocksLoadingUntilRetry() = runTest {
        // The thrown error should end up in nextPageState and not escape loadPage.
        controller.loadPage { error("backend down") }
        assertTrue(controller.pagingFlow.first().nextPageState is PagingState.Error)

        var called = false
        controller.loadPage { called = true }
        assertFalse(called)

        // Only retry lets a later loadPage run its block again after the error.
        controller.retry()
        controller.loadPage { store.addPage(ObmeRa(listOf(market("1")), nextCursor = "c1")) }
        val state = controller.pagingFlow.first()
        assertEquals(listOf("1"), state.items.map { it.marketId })
        assertTrue(state.canLoadMore)
    }
}

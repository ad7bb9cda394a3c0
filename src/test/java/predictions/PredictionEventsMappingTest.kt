/*
 * Builds a few raw events and runs them through toSortedOpenPredictionEvents, then checks which
 * event ids and market ids survive and in what order. The helpers fix every field except id,
 * status, closing time, market titles and markets, so only those decide the outcome.
 */
package predictions

import com.lorremex.trading.data.types.PredictionEventData
import com.lorremex.trading.data.types.PredictionOrderBook
import com.lorremex.trading.data.types.toSortedOpenPredictionEvents
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** The predictions list shows only open, complete events, the earliest closing first. */
class PredictionEventsMappingTest {

    /**
     * Every market shares this book, whose YES and NO sides are both empty; the asserts look only
     * at ids, so its contents do not matter.
     */
    private val book = PredictionOrderBook(
        yesOrderSide = PredictionOrderBook.OrderSide(bids = emptyList(), asks = emptyList()),
        noOrderSide = PredictionOrderBook.OrderSide(bids = emptyList(), asks = emptyList()),
    )

    /**
     * The title defaults to "Market $id"; passing null gives a market that the mapping treats as
     * not ready.
     */
    private fun market(id: String, title: String? = "Market $id") =
        PredictionEventData.MarketData(id, Date(0), title, 0.5, book)

    /**
     * closesAt is in epoch milliseconds, so an event at 2_000 closes before one at 3_000.
     */
    private fun event(id: String, status: String?, closesAt: Long, markets: List<PredictionEventData.MarketData>) =
        PredictionEventData(id, "Event $id", null, status, Date(0), Date(closesAt), 100L, markets)

    @Test
    fun keepsOpenReadyEventsSortedByClosingTimeWithMarketsByIdSuffix() {
        val events = listOf(
            event("late", PredictionEventData.Status.OPEN, 3_000, listOf(market("m-10"), market("m-2"))),
            event("closed", PredictionEventData.Status.CLOSED, 1_000, listOf(market("m-1"))),
            event("early", PredictionEventData.Status.OPEN, 2_000, listOf(market("m-1"), market("m-3", title = null))),
            event("no-status", null, 500, listOf(market("m-1"))),
        ).toSortedOpenPredictionEvents()

        // "closed" and "no-status" are dropped, and "early" (2_000) comes before "late" (3_000)
        // even though it was listed after it.
        assertEquals(listOf("early", "late"), events.map { it.eventId })
        // A market without a title is not ready and is left out.
        assertEquals(listOf("m-1"), events[0].markets.map { it.marketId })
        // As plain strings "m-10" would sort before "m-2", so this order shows the sort uses the
        // number after "m-" (2 < 10).
        assertEquals(listOf("m-2", "m-10"), events[1].markets.map { it.marketId })
    }

    @Test
    fun eventWithoutReadyMarketIsDropped() {
        val events = listOf(
            event("empty", PredictionEventData.Status.OPEN, 1_000, listOf(market("m-1", title = null))),
        ).toSortedOpenPredictionEvents()

        // The event's only market has a null title, so the whole event is dropped; the result is
        // not an event with an empty market list.
        assertEquals(emptyList<String>(), events.map { it.eventId })
    }
}

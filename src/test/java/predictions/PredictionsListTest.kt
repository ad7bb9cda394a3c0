/*
 * Builds PredictionEvent and PredictionMarket values directly and checks what
 * PredictionEventMapper.toListItems makes of each LoadingState. Live probabilities are passed
 * alongside, keyed by event id. The mapper's image resolver uses a fixed host, so the expected
 * icon URL can be written out in full.
 */
package predictions

import PredictionMarketAssets.AssetImageData
import PredictionMarketAssets.EmptyImage
import app.error.ErrorListItem
import app.model.LoadingState
import app.predictions.PredictionEventMapper
import app.predictions.WebImageResolver
import app.text.TextSource
import app.ui.components.LoadingItem
import com.lorremex.trading.data.types.PredictionEvent
import com.lorremex.trading.data.types.PredictionMarket
import com.lorremex.trading.data.types.PredictionOrderBook
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import predictions.ui.PredictionEventCardVO

/** The predictions list: an event card per event, live probabilities over the stored ones. */
class PredictionsListTest {

    private val book = PredictionOrderBook(
        PredictionOrderBook.OrderSide(emptyList(), emptyList()),
        PredictionOrderBook.OrderSide(emptyList(), emptyList()),
    )
    private val mapper = PredictionEventMapper(
        WebImageResolver(object : WebHostConfig.WebHostProvider {
            override fun host() = "static.example.test"
        })
    )

    private fun market(id: String, probability: Double?) =
        PredictionMarket(id, null, "Market $id", probability, book)

    /**
     * Every event closes at 5_000 ms, which becomes the card's endTimeMs.
     */
    private fun event(id: String, imageUrl: String?, markets: List<PredictionMarket>) =
        PredictionEvent(id, "Event $id", imageUrl, "OPEN", Date(0), Date(5_000), 100L, markets)

    @Test
    fun eventBecomesCardWithAtMostFourRowsAndLiveProbabilities() {
        // Six markets, all at 0.25, so the row cap and the count can be told apart.
        val markets = (1..6).map { market("m-$it", 0.25) }
        // The live probabilities are keyed by event id "e1" and replace only m-2's value, with
        // 0.7.
        val live = mapOf(
            "e1" to PredictionMarket.Probabilities(
                "e1", Date(1), listOf(PredictionMarket.Probability("m-2", 0.7))
            )
        )

        val items = mapper.toListItems(
            LoadingState.Success(listOf(event("e1", "/img/e1.png", markets))), live
        )

        val card = items.single() as PredictionEventCardVO
        assertEquals("e1", card.id)
        assertEquals(AssetImageData("https://static.example.test/img/e1.png"), card.iconData)
        assertEquals(TextSource.PlainText("Event e1"), card.title)
        assertEquals(5_000L, card.endTimeMs)
        // Only the first four markets become rows, in their original order.
        assertEquals(listOf("m-1", "m-2", "m-3", "m-4"), card.marketRows.map { it.id })
        // 0.25 becomes 25 for the stored values, and m-2's live 0.7 becomes 70.
        assertEquals(listOf(25, 70, 25, 25), card.marketRows.map { it.probabilityPercent })
        // marketsCount counts all six markets, not just the four rows.
        assertEquals(6, card.marketsCount)
    }

    @Test
    fun loadingAndErrorStatesShowTheirItems() {
        assertTrue(mapper.toListItems(LoadingState.Loading(), emptyMap()).single() is LoadingItem)
        assertTrue(mapper.toListItems(LoadingState.Error(), emptyMap()).single() is ErrorListItem)

        // A Loading state that still carries the last events shows their cards rather than a
        // loading item.
        val stale = mapper.toListItems(
            LoadingState.Loading(listOf(event("e2", null, listOf(market("m-1", null))))), emptyMap()
        )
        val card = stale.single() as PredictionEventCardVO
        // A null imageUrl gives EmptyImage.
        assertTrue(card.iconData is EmptyImage)
        assertEquals(0, card.marketRows.single().probabilityPercent)
        // With a single market, marketsCount comes back null, unlike the six-market case.
        assertEquals(null, card.marketsCount)
    }
}

/*
 * Builds two sample prediction event cards from hand-made market rows and exposes them through
 * cards. Object properties initialize in declaration order, so the row lists must stay above the
 * cards that reference them.
 */
package predictions.ui

import PredictionMarketAssets.AssetImageData
import app.text.fromString
import java.util.concurrent.TimeUnit

object PredictionSampleData {

    /**
     * Four rows, row_1 to row_4, each with probability equal to its index; for example, 3 gives "3
     * or above" at 3%.
     */
    private val allRows: List<PredictionMarketRowVO> =
        (1..4).map {
            PredictionMarketRowVO(
                id = "row_$it",
                title = "$it or above".fromString(),
                probabilityPercent = it,
            )
        }

    /**
     * Probability 0, which PercentFormatter.format renders as "<1%".
     */
    private val singleRowList: List<PredictionMarketRowVO> =
        listOf(
            PredictionMarketRowVO(
                id = "row_1",
                title = "Title".fromString(),
                probabilityPercent = 0
            )
        )

    /**
     * End times are computed once, when the object first initializes, so they don't move with the
     * clock.
     */
    private val firstCard: PredictionEventCardVO =
        PredictionEventCardVO(
            id = "1",
            iconData = AssetImageData(""),
            title = "Title description today?".fromString(),
            endTimeMs = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2),
            marketRows = allRows,
            marketsCount = 10,
        )

    /**
     * Uses the single-row list, a null market count, and ends 20 minutes after initialization.
     */
    private val secondCard: PredictionEventCardVO =
        PredictionEventCardVO(
            id = "2",
            iconData = AssetImageData(""),
            title = "Title will reach today? Really long title or not enough?".fromString(),
            endTimeMs = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(20),
            marketRows = singleRowList,
            marketsCount = null,
        )

    val cards: List<PredictionEventCardVO> =
        listOf(firstCard, secondCard)
}

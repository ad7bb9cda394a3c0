/*
 * Holds fixed sample history positions, one for each of the awaiting-settlement, sold and resolved
 * statuses. The sold and resolved entries are copies of the awaiting entry with a new id, status
 * and profit.
 */
package app.history

import app.compose.ext.Identifiable
import PredictionMarketAssets.EmptyImage
import app.ui.section.SectionHeaderItem
import app.resources.Drawables
import app.text.fromString

object PositionPreviewData {
    private val awaitingSettlementPosition = HistoryPredictionPositionVO(
        id = "1",
        status = HistoryPredictionPositionVO.Status.AWAITING_SETTLEMENT,
        imageData = EmptyImage(Drawables.placeholder_image),
        eventTitle = "Event Title description",
        marketTitle = "Market Title description",
        profit = null,
        startDate = "17:10:13, 28 May",
        endDate = "17:10:13, 28 May"
    )

    /**
     * The copy keeps the image, titles and dates. Ids "1", "2" and "3" stay distinct so each item
     * has its own identity.
     */
    private val soldPosition = awaitingSettlementPosition.copy(
        id = "2",
        status = HistoryPredictionPositionVO.Status.SOLD,
        profit = 0L
    )

    /**
     * A profit of 123 exercises the positive-color path, while the sold entry's 0 takes the
     * negative one.
     */
    private val resolvedPosition = awaitingSettlementPosition.copy(
        id = "3",
        status = HistoryPredictionPositionVO.Status.RESOLVED,
        profit = 123L
    )

    val positions: List<HistoryPredictionPositionVO> = listOf(
        awaitingSettlementPosition,
        soldPosition,
        resolvedPosition,
    )

    /**
     * A SectionHeaderItem sits in the same list as positions, which the Identifiable element type allows.
     */
    private val dateOptions: List<Identifiable> = listOf(
        SectionHeaderItem(
            "28 May",
            "28 May".fromString()
        ),
        awaitingSettlementPosition,
        soldPosition,
        resolvedPosition
    )
}

/*
 * Holds fixed, in-memory sample cards of active prediction markets, each carrying its own list of
 * positions; only events is public, and it lists the two cards in declared order. Cards and
 * positions are plain values wired together when the object initializes, so nothing changes after
 * first access.
 */
package app.prediction.model

import PredictionMarketAssets.AssetImageData

import app.text.fromString

import com.lorremex.trading.data.types.ObmeRa

object ActivePredictionData {

    /**
     * Single YES position whose price and sellPrice sit near 5.0e18, within Long.MAX_VALUE (about
     * 9.22e18); sellPrice is 125 below price.
     */
    private val yesPositions = listOf(
        ActivePredictionPositionVO(
            id = "position_1",
            positionOption = ObmeRa.PredictionPosition.Option.YES,
            contractsAmount = 110.0,
            price = 5_012_312_312_312_313_100,
            sellPrice = 5_012_312_312_312_312_975
        )
    )

    /**
     * Position ids repeat across the two lists but stay unique within each list. The YES entry's
     * sellPrice exceeds its price by 2345.
     */
    private val mixedPositions = listOf(
        ActivePredictionPositionVO(
            id = "position_1",
            positionOption = ObmeRa.PredictionPosition.Option.NO,
            contractsAmount = 2.3,
            price = 125,
            sellPrice = 125
        ),
        ActivePredictionPositionVO(
            id = "position_2",
            positionOption = ObmeRa.PredictionPosition.Option.YES,
            contractsAmount = 1.0234523523523502E14,
            price = 94_354_354_345_999,
            sellPrice = 94_354_354_348_344
        )
    )

    private val firstEvent = ActivePredictionMarketCardVO(
        id = "1",
        eventId = "event_1",
        iconData = AssetImageData(iconUrl = ""),
        eventTitle = "Event Title description".fromString(),
        marketTitle = "Market Title description".fromString(),
        endTimeMs = 0L,
        positions = mixedPositions,
    )

    private val secondEvent = ActivePredictionMarketCardVO(
        id = "2",
        eventId = "event_2",
        iconData = AssetImageData(iconUrl = ""),
        eventTitle = "Event title will reach today? Really long title or not enough?".fromString(),
        marketTitle = "Market title will reach today? Really long title or not enough?".fromString(),
        endTimeMs = 0L,
        positions = yesPositions,
    )

    val events = listOf(firstEvent, secondEvent)
}

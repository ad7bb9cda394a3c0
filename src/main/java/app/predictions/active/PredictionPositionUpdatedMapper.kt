/*
 * Turns a position update pushed over the predictions socket into the app's position model. The
 * single mapper copies the update's own fields and attaches an order book chosen from the caller's
 * arguments, so callers decide which book a position shows.
 */
package app.predictions.active

import com.lorremex.trading.data.types.ObmeRa
import com.lorremex.trading.data.types.PredictionEventData
import com.lorremex.trading.data.types.PredictionOrderBook
import com.lorremex.trading.data.websockets.phoenix.response.PredictionPositionUpdatedEventData

/**
 * A position from the socket's position update. The update carries no order book: the one handed
 * in is used, else the market's own; with neither the update gives no position.
 */
class PredictionPositionUpdatedMapper {

    /**
     * The result is null only when no order book is found; otherwise it is always built.
     */
    fun map(
        positionUpdatedData: PredictionPositionUpdatedEventData,
        market: PredictionEventData?,
        allowedOutcomes: PredictionEventData.MarketData?,
        orderBook: PredictionOrderBook?,
    ): ObmeRa.PredictionPosition? {
        // The explicit orderBook wins. Given only allowedOutcomes with a book, that book is used.
        // If both are null, the function returns before building anything.
        val predictionOrderBook = orderBook ?: allowedOutcomes?.predictionOrderBook ?: return null
        // Every other field, including status and the three timestamps, is taken from the update
        // unchanged.
        return ObmeRa.PredictionPosition(
            positionId = positionUpdatedData.positionId,
            eventId = positionUpdatedData.eventId,
            eventTitle = positionUpdatedData.eventTitle,
            marketId = positionUpdatedData.marketId,
            marketTitle = positionUpdatedData.marketTitle,
            imageUrl = positionUpdatedData.imageUrl,
            option = positionUpdatedData.option,
            confirmedQty = positionUpdatedData.confirmedQty,
            confirmedAmount = positionUpdatedData.confirmedAmount,
            potentialPayout = positionUpdatedData.potentialPayout,
            realizedPnl = positionUpdatedData.realizedPnl,
            predictionOrderBook = predictionOrderBook,
            status = positionUpdatedData.status,
            openedAt = positionUpdatedData.openedAt,
            closedAt = positionUpdatedData.closedAt,
            expiredAt = positionUpdatedData.expiredAt,
        )
    }
}

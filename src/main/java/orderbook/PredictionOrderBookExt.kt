package orderbook

import com.lorremex.trading.data.types.ObmeRa
import com.lorremex.trading.data.types.PredictionOrderBook
import kotlin.math.roundToLong

/**
 * Extension function to get the best price for a side.
 * Returns the rounded price of the first ask level, or 0 when the book is null or has no asks.
 */
fun PredictionOrderBook?.getBestPrice(option: ObmeRa.PredictionPosition.Option): Long {
    // Take first level (rank 1)
    return this?.getAsks(option)?.firstOrNull()?.price?.roundToLong() ?: 0L
}

/**
 * Extension function to get order side for Yes/No.
 * Maps Yes → yesOrderSide, No → noOrderSide.
 */
private fun PredictionOrderBook.getOrderSide(option: ObmeRa.PredictionPosition.Option): PredictionOrderBook.OrderSide {
    // The when has no else branch, so a new Option value makes this fail to compile instead of
    // silently picking a side.
    return when (option) {
        ObmeRa.PredictionPosition.Option.YES -> this.yesOrderSide
        ObmeRa.PredictionPosition.Option.NO -> this.noOrderSide
    }
}

/**
 * Extension function to get bids for a side.
 */
fun PredictionOrderBook.getBids2(option: ObmeRa.PredictionPosition.Option): List<PredictionOrderBook.OrderLevel> {
    // Unlike getBestPrice, this needs a non-null book.
    return getOrderSide(option).bids
}

/**
 * Extension function to get asks for a side.
 */
fun PredictionOrderBook.getAsks(option: ObmeRa.PredictionPosition.Option): List<PredictionOrderBook.OrderLevel> {
    // getBestPrice treats the first entry here as the best ask, so asks must stay ordered
    // best-first.
    return getOrderSide(option).asks
}

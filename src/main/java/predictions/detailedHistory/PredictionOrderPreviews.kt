/*
 * Builds two sample orders, which are exposed together as one preview list.
 */
package predictions.detailedHistory

import com.lorremex.trading.data.types.ObmeRa

object PredictionOrderPreviews {
    private val sellOrder = PredictionOrderCardVO(
        id = "1",
        side = "SELL",
        positionOption = ObmeRa.PredictionPosition.Option.YES,
        date = "17:10:13, 28 May",
        contractsAmount = 12.234,
        amount = 125,
        fee = 3
    )

    /**
     * copy keeps the date, contracts, amount and fee, so only the id, side and option differ from
     * sellOrder.
     */
    private val buyOrder = sellOrder.copy(
        id = "2",
        side = "BUY",
        positionOption = ObmeRa.PredictionPosition.Option.NO,
    )

    val orders = listOf(sellOrder, buyOrder)
}

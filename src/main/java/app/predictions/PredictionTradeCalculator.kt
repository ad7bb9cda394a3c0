package app.predictions

import com.lorremex.trading.data.types.PredictionOrderBook
import dev.zacsweers.metro.Inject
import kotlin.math.floor
import kotlin.math.min

/**
 * Fills a trade depth to decide how much of an order can be matched at the available levels of a
 * book side.
 */
@Inject
class PredictionTradeCalculator(
    private val predictionsRepository: PredictionEventsStore,
) {

    /**
     * Estimates the max order that can get filled.
     *
     * @param asks list of ask depth levels, consumed in the given order.
     * @param amount amount to spend.
     * @param getContractCost function that returns cost per contract for a given [asks] entry.
     * @return estimated total quantity of contracts to get from this depth.
     */
    fun estimateFill(
        asks: List<PredictionOrderBook.OrderLevel>,
        amount: Long,
        getContractCost: (PredictionOrderBook.OrderLevel) -> Double = PredictionOrderBook.OrderLevel::price,
    ): Double = fillableQuantity(asks, amount.toDouble(), getContractCost)

    /**
     * Estimates the max buy order that can get filled at [contractPriceCents]. The cost per contract
     * includes the venue fee, and the platform fee is taken from [amount] first.
     *
     * @param asks list of ask depth levels, consumed in the given order.
     * @param amount budget to spend.
     * @param contractPriceCents Price of a contract.
     */
    fun estimateBuyCost(
        asks: List<PredictionOrderBook.OrderLevel>,
        amount: Long,
        contractPriceCents: Long,
    ): Double {
        // Without a config no fee factors are known, so the estimate is zero rather than a
        // fee-free guess.
        val config = predictionsRepository.configFlow.value ?: return 0.0
        // The platform fee comes off the budget before any level is walked. For example, amount
        // 1000 with platformFeeFactor 0.02 leaves 980 to spend.
        val availableBalance = amount - config.platformFeeFactor * amount
        val platformPriceCents = contractPriceCents.toDouble()
        // The contract count is already floored to three decimals in fillableQuantity. Multiplying
        // it by the price and flooring again keeps every rounding step downward.
        return roundDown(
            fillableQuantity(asks, availableBalance) { level ->
                    level.price + feePerContract(level.price, contractPriceCents, config.providerFeeFactor)
                } * platformPriceCents,
        )
    }

    /**
     * Estimates the net proceeds of selling [contractsCount] contracts at [contractPriceCents] once
     * filled against [bids]. The venue fee is deducted per contract, then the platform fee is taken
     * from the total revenue.
     *
     * @param bids list of bid depth levels, consumed in the given order.
     * @param contractsCount quantity to sell.
     * @param contractPriceCents reference contract price used to parametrize the venue fee.
     * @return proceeds rounded down, net of venue and platform fees.
     */
    fun estimateSellProceeds(
        bids: List<PredictionOrderBook.OrderLevel>,
        contractsCount: Double,
        contractPriceCents: Long,
    ): Long {
        val config = predictionsRepository.configFlow.value ?: return 0L
        // A non-positive count or reference price gives zero, so the loop never runs with a
        // meaningless fee input.
        if (contractsCount <= 0.0 || contractPriceCents <= 0L) return 0L
        var remaining = contractsCount
        var revenue = 0.0
        for (bidLevel in bids) {
            // The walk stops at the first non-positive bid, and later levels are ignored. Any
            // quantity left after the last level adds no revenue.
            if (remaining <= 0.0 || bidLevel.price <= 0.0) break
            val filled = min(remaining, bidLevel.qty)
            // The venue fee is subtracted per contract at this level's price before multiplying by
            // the filled quantity.
            val netPerContract = bidLevel.price - feePerContract(bidLevel.price, contractPriceCents, config.providerFeeFactor)
            revenue += netPerContract * filled
            remaining -= filled
        }
        // The platform fee is taken from total revenue, then floored to a whole unit. For example,
        // revenue 500.7 at factor 0.02 gives 490.686, which becomes 490.
        return floor(revenue - config.platformFeeFactor * revenue).toLong()
    }

    /**
     * Walks [asksLevels], converting any entry to the quantity of contracts its value buys.
     *
     * @param availableBalance Starting balance.
     * @param getContractCost Cost of one contract for a given level.
     * @return Accumulated amount of contracts that can be bought with the available balance,
     * rounded down to three decimal places.
     */
    private fun fillableQuantity(
        asksLevels: List<PredictionOrderBook.OrderLevel>,
        availableBalance: Double,
        getContractCost: (PredictionOrderBook.OrderLevel) -> Double,
    ): Double {
        // A non-positive balance, for example after the platform fee, yields no contracts.
        if (availableBalance <= 0.0) return 0.0
        var quantity = 0.0
        var remaining = availableBalance
        for (level in asksLevels) {
            val contractCost = getContractCost(level)
            // This stops at the first non-positive cost, so there is never a division by zero.
            // Later levels are skipped.
            if (remaining <= 0.0 || contractCost <= 0.0) break
            val affordable = remaining / contractCost
            // A level is only partly used once the budget runs short, and fractional contracts are
            // counted.
            val used = min(level.qty, affordable)
            quantity += used
            remaining -= used * contractCost
        }
        return roundDown(quantity)
    }

    /**
     * Rounds a value down to three decimal places.
     */
    private fun roundDown(value: Double): Double =
        floor(value * PRICE_PRECISION_MULTIPLIER) / PRICE_PRECISION_MULTIPLIER

    /**
     * Venue fee per contract at [pricePerContract]:
     * providerFeeFactor * p * (1 - p) * contractPriceCents, where p is [pricePerContract] as a
     * fraction of [contractPriceCents], clamped to 0..1.
     */
    private fun feePerContract(
        pricePerContract: Double,
        contractPriceCents: Long,
        providerFeeFactor: Double,
    ): Double {
        if (contractPriceCents <= 0 || pricePerContract <= 0.0) return 0.0
        val cents = contractPriceCents.toDouble()
        // Prices above contractPriceCents clamp to 1, which makes the fee zero.
        val priceFactor = (pricePerContract / cents).coerceIn(0.0, 1.0)
        // For example, factor 0.07, price 40 and contractPriceCents 100 give p 0.4 and a fee of
        // 0.07 * 0.4 * 0.6 * 100 = 1.68. The fee is largest at p 0.5.
        return providerFeeFactor * priceFactor * (1 - priceFactor) * cents
    }

    companion object {
        /** Three decimal places. */
        private const val PRICE_PRECISION_MULTIPLIER = 1000.0
    }
}

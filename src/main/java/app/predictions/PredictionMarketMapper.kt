package app.predictions

import CalviRio.PredictionMarketCardVO as PredictionMarketCard
import com.lorremex.trading.data.types.PredictionMarket
import kotlin.math.roundToInt

/**
 * Maps [PredictionMarket] entities to market items and probability percentages.
 */
object PredictionMarketMapper {

    /**
     * Builds a [PredictionMarketCard] per market, including its marketId, title and probability
     * percentage.
     */
    fun toMarketItems(
        markets: List<PredictionMarket>,
        actualProbabilities: PredictionMarket.Probabilities?,
    ): List<PredictionMarketCard> = markets.map { market ->
        PredictionMarketCard(
            marketId    = market.marketId,
            title       = market.title,
            probabilityPercent = toProbabilityPercent(actualProbabilities, market.marketId, market.probability)
        )
    }

    /**
     * Resolves a market's probability percentage from [probabilities] first and from
     * [defaultProbability] as a fallback; 0 when neither is available.
     *
     * @param probabilities when a market has no matching entry in it, it falls back to
     * [defaultProbability].
     * @param marketId Id of the market to look up.
     * @param defaultProbability Fallback probability.
     */
    fun toProbabilityPercent(
        probabilities: PredictionMarket.Probabilities?,
        marketId: String,
        defaultProbability: Double?,
    ): Int {
        // Only the first entry matching marketId is used, and duplicates are ignored.
        val fromPrice = probabilities?.probabilities?.firstOrNull { it.marketId == marketId }
            ?.probability
        // A null or missing live entry falls back to the market's own probability, then to 0.
        return toPercent(fromPrice ?: defaultProbability ?: 0.0)
    }

    private fun toPercent(probability: Double): Int {
        // Converts a 0..1 fraction to a whole percent. For example, 0.456 gives 46, and
        // out-of-range values clamp to 0..100. A NaN makes roundToInt throw.
        return (probability * 100).roundToInt().coerceIn(0, 100)
    }
}

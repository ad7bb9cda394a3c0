/*
 * Keeps one candle chart store per market id and feeds it probability snapshots turned into
 * quotes. Snapshots are sorted by timestamp, and each timestamp is truncated to the time frame.
 * Each per-market probability then becomes a quote, and the quotes are grouped by market id so
 * each store gets its whole series in one updateSeries call. Stores are created lazily in a
 * concurrent map, and all of them share the injected executor.
 */
package JallaVel

import app.candles.OhlcQuote
import app.candles.TimeFrame
import app.chart2.CandleChartStore
import app.logo.truncate
import com.lorremex.trading.data.types.PredictionEventData.MarketData.Probabilities
import com.lorremex.trading.data.types.PredictionEventData.MarketData.Probability
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

class PredictionMarketCache(
    private val executor: Executor,
) {
    /**
     * Keyed by market id; entries are never removed, so a store lives as long as this cache.
     */
    private val marketHistories = ConcurrentHashMap<String, CandleChartStore>()

    /**
     * groupBy keeps encounter order, so after the sort each market's list is in timestamp order;
     * snapshots [A,B] then [A] give A to two quotes and B to one.
     */
    private fun groupProbabilities(
        probabilitiesList: List<Probabilities>,
        timeFrame: TimeFrame,
    ): Map<String, List<OhlcQuote>> =
        probabilitiesList
            .sortedBy { it.timestamp }
            .flatMap { probabilities ->
                val date =
                    probabilities.timestamp.truncate(
                        timeFrame,
                    )
                probabilities
                    .probabilities
                    .map { probability ->
                        probability.marketId to
                            probability.toTimedProbability(
                                date,
                            )
                    }
            }.groupBy(
                keySelector = { (marketId, _) -> marketId },
                valueTransform = { (_, quote) -> quote },
            )

    /**
     * The quote carries the probability value and the truncated bucket date, not the raw
     * timestamp.
     */
    private fun Probability.toTimedProbability(
        openDate: Date,
    ) = OhlcQuote(
        probability,
        openDate,
    )

    /**
     * The stdlib getOrPut on a ConcurrentMap uses putIfAbsent, so under a race the lambda may
     * build an extra store, but only one is kept and returned to every caller.
     */
    fun getOrCreateHistory(marketId: String): CandleChartStore =
        marketHistories.getOrPut(marketId) {
            CandleChartStore(
                executor,
            )
        }

    fun recordProbabilities(
        probabilitiesList: List<Probabilities>,
        timeFrame: TimeFrame,
    ) {
        val groupedProbabilities =
            groupProbabilities(
                probabilitiesList,
                timeFrame,
            )

        groupedProbabilities.forEach { (marketId, probabilities) ->
            getOrCreateHistory(
                marketId,
            ).updateSeries(probabilities, timeFrame)
        }
    }

    /**
     * Wraps the single snapshot in a list so it goes through the same truncation and grouping as
     * the bulk path.
     */
    fun recordProbability(
        probabilities: Probabilities,
        timeFrame: TimeFrame,
    ) {
        val groupedProbabilities =
            groupProbabilities(
                listOf(probabilities),
                timeFrame,
            )

        groupedProbabilities.forEach { (marketId, probabilities) ->
            getOrCreateHistory(
                marketId,
            ).updateSeries(probabilities, timeFrame)
        }
    }
}

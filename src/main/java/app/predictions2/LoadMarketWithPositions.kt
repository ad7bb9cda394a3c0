/*
 * Builds the positions view of one market in an event. It finds the market, fetches its positions
 * and keeps only the open ones. The result goes into the repository before it is returned. A
 * nested Factory adapts the class to the metro dependency graph through providers.
 */
package app.predictions2

import app.predictions.PredictionRepository
import selletro.SelleTroRepository
import com.lorremex.trading.data.types.PredictionEvent
import com.lorremex.trading.data.types.ObmeRa
import dev.zacsweers.metro.Provider

class LoadMarketWithPositions(
    private val predictionsLoader: PredictionRepository,
    private val activeObmeRaRepository: SelleTroRepository,
) {
    suspend fun load(
        event: PredictionEvent,
        marketId: String,
    ): ObmeRa.PredictionMarketWithPositions? {
        // A market id absent from the event returns null before any fetch or repository write.
        val market =
            event.markets.firstOrNull { it.marketId == marketId } ?: return null
        val posData =
            predictionsLoader.fetchMarketPositions(marketId)
        val marketWithPositions =
            ObmeRa.PredictionMarketWithPositions(
                marketId,
                market.title,
                event.eventId,
                event.title,
                event.opensAt,
                event.closesAt,
                posData
                    .positions
                    .filter { it.status == "OPEN" },
            )

        // Stored before returning, so the repository holds the same instance the caller receives.
        activeObmeRaRepository.putMarket(marketWithPositions)

        return marketWithPositions
    }

    /**
     * The constructor is private, so instances come only from createProvider; create builds the
     * class directly from resolved dependencies.
     */
    class Factory private constructor(
        private val loaderProvider: Provider<PredictionRepository>,
        private val repositoryProvider: Provider<SelleTroRepository>,
    ) : dev.zacsweers.metro.internal.Factory<LoadMarketWithPositions> {
        companion object {
            @JvmStatic
            fun create(
                predictionsLoader: PredictionRepository,
                activeObmeRaRepository: SelleTroRepository,
            ): LoadMarketWithPositions = LoadMarketWithPositions(predictionsLoader, activeObmeRaRepository)

            @JvmStatic
            fun createProvider(
                predictionsLoader: Provider<PredictionRepository>,
                activeObmeRaRepository: Provider<SelleTroRepository>,
            ): dev.zacsweers.metro.internal.Factory<LoadMarketWithPositions> = Factory(predictionsLoader, activeObmeRaRepository)
        }

        /**
         * Both providers are resolved on every call, so each invoke builds a new
         * LoadMarketWithPositions.
         */
        override fun invoke(): LoadMarketWithPositions =
            create(loaderProvider.invoke(), repositoryProvider.invoke())
    }
}

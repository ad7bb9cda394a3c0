/*
 * Wraps the authorized prediction API service in suspend functions that start a request, await it
 * and hand back domain data. Each method asks getAuthorizedPredictionsApiService for the service
 * again on every call instead of keeping it in a field. Paged methods pass nextCursor and limit
 * straight through, so the caller drives paging. Responses either pass through addPayload to give
 * the declared return type or have their data field returned. The nested factory builds
 * repositories from a TradingApiServices provider.
 */
package app.predictions

import com.lorremex.trading.data.rest.api.response.PredictionConfigResponse
import com.lorremex.trading.data.rest.api.response.PredictionEventDataResponse
import com.lorremex.trading.data.rest.api.response.PredictionMarketProbabilitiesResponse
import com.lorremex.trading.data.rest.api.response.ObmeRaResponse
import com.lorremex.trading.data.rest.api.response.PredictionOrdersResponse
import com.lorremex.trading.data.rest.api.response.PredictionPositionsResponse
import com.lorremex.trading.data.types.PredictionConfig
import com.lorremex.trading.data.types.PredictionEventData
import com.lorremex.trading.data.types.ObmeRa
import com.lorremex.trading.data.types.PredictionOrders
import com.lorremex.trading.data.types.PredictionPositions
import app.cookies.ApiErrorException
import app.cookies.TradingApiServices
import net.ellazo.client.await
import dev.zacsweers.metro.internal.Factory
import dev.zacsweers.metro.Provider
import java.net.HttpURLConnection
import kotlin.DeprecationLevel

class PredictionRepository(private val apiServiceProvider: TradingApiServices) {
    /**
     * Uses the same positions endpoint as fetchOpenPositions, but asks for the three statuses
     * other than OPEN, so the two methods split positions into current and past.
     */
    suspend fun fetchSettledPositions(
        nextCursor: String?,
        limit: Int
    ): PredictionPositions {
        return apiServiceProvider.getAuthorizedPredictionsApiService()
            .getPositions(
                nextCursor = nextCursor,
                limit = limit,
                statuses = listOf("AWAITING_SETTLEMENT", "CLOSED", "SETTLED")
            )
            .await()
            .addPayload()
    }

    /**
     * dateTimeFrom is sent as given, without parsing here, and timeFrameSec becomes the frame
     * query value. Only the response's data list is returned.
     */
    suspend fun getMarketProbabilities(
        eventId: String,
        dateTimeFrom: String,
        timeFrameSec: Long
    ): List<PredictionEventData.MarketData.Probabilities> {
        return apiServiceProvider.getAuthorizedPredictionsApiService()
            .getMarketProbabilities(
                eventId = eventId,
                dateTimeFrom = dateTimeFrom,
                frame = timeFrameSec
            )
            .await()
            .data
    }

    /**
     * Only markets with the ACTIVE status are requested. The awaited response goes through
     * addPayload to produce ObmeRa.
     */
    suspend fun fetchMarkets(nextCursor: String?, limit: Int): ObmeRa {
        return apiServiceProvider.getAuthorizedPredictionsApiService()
            .getMarkets(nextCursor = nextCursor, limit = limit, statuses = listOf("ACTIVE"))
            .await()
            .addPayload()
    }

    /**
     * Takes no cursor, limit or status filter, so the whole data list of one response is returned.
     */
    suspend fun fetchEvents(): List<PredictionEventData> {
        return apiServiceProvider.getAuthorizedPredictionsApiService()
            .getEvents()
            .await()
            .data
    }

    suspend fun fetchOrders(
        positionId: String,
        nextCursor: String?,
        limit: Int
    ): PredictionOrders {
        // Orders are fetched for one positionId at a time, with the caller's cursor and page size.
        return apiServiceProvider.getAuthorizedPredictionsApiService()
            .getOrders(positionId = positionId, nextCursor = nextCursor, limit = limit)
            .await()
            .addPayload()
    }

    suspend fun fetchOpenPositions(nextCursor: String?, limit: Int): PredictionPositions {
        return apiServiceProvider.getAuthorizedPredictionsApiService()
            .getPositions(nextCursor = nextCursor, limit = limit, statuses = listOf("OPEN"))
            .await()
            .addPayload()
    }

    // A missing config (404) yields null; any other API error is rethrown.
    suspend fun fetchConfig(): PredictionConfig? {
        // Only ApiErrorException is caught here. Any other exception from the call or from await
        // reaches the caller unchanged.
        return try {
            apiServiceProvider.getAuthorizedPredictionsApiService()
                .getTradingSettings()
                .await()
                .data
        } catch (exception: ApiErrorException) {
            if (exception.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                null
            } else {
                throw exception
            }
        }
    }

    /**
     * Unlike fetchOpenPositions, this sends no cursor, limit or status list, only the market id.
     */
    suspend fun fetchMarketPositions(marketId: String): PredictionPositions {
        return apiServiceProvider.getAuthorizedPredictionsApiService()
            .getOpenPositionsByMarket(marketId = marketId)
            .await()
            .addPayload()
    }

    @Deprecated(
        level = DeprecationLevel.WARNING,
        message = "This synthesized declaration should not be used directly"
    )
    /**
     * The constructor is private, so instances come only from createProvider.
     */
    class RepositoryProvider private constructor(
        private val provider: Provider<TradingApiServices>
    ) : Factory<PredictionRepository> {
        /**
         * Reads TradingApiServices from the provider and builds a new PredictionRepository on
         * every invoke, so repositories are not shared between calls.
         */
        override fun invoke(): PredictionRepository = create(provider.invoke())

        companion object {
            // Builds a repository directly from an already resolved service, without going through
            // a provider.
            @JvmStatic
            fun create(
                apiServiceProvider: TradingApiServices
            ): PredictionRepository = PredictionRepository(apiServiceProvider)

            @JvmStatic
            fun createProvider(
                apiServiceProvider: Provider<TradingApiServices>
            ): Factory<PredictionRepository> {
                return RepositoryProvider(apiServiceProvider)
            }
        }
    }
}

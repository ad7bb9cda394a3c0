/*
 * Retrofit interface for prediction markets: events, markets, probability history, trading
 * settings, positions and orders. The list calls take a next_cursor and a limit that may be null,
 * and Retrofit then leaves them out of the URL.
 */
package app.remote.api

import com.lorremex.trading.data.rest.api.response.PredictionConfigResponse
import com.lorremex.trading.data.rest.api.response.PredictionEventDataResponse
import com.lorremex.trading.data.rest.api.response.PredictionMarketProbabilitiesResponse
import com.lorremex.trading.data.rest.api.response.ObmeRaResponse
import com.lorremex.trading.data.rest.api.response.PredictionOrdersResponse
import com.lorremex.trading.data.rest.api.response.PredictionPositionsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.Call

interface PredictionApi {
    @GET("v1/events")
    fun getEvents(): Call<PredictionEventDataResponse>

    /**
     * Each entry in statuses becomes its own repeated statuses query parameter, so an empty list
     * adds none.
     */
    @GET("v1/markets")
    fun getMarkets(
        @Query("next_cursor") nextCursor: String?,
        @Query("limit") limit: Int?,
        @Query("statuses") statuses: List<String>
    ): Call<ObmeRaResponse>

    /**
     * All three values fill path segments, so dateTimeFrom is URL-encoded as a segment and frame
     * is written in decimal.
     */
    @GET("v1/prediction-probabilities/{eventId}/{dateTimeFrom}/{frame}")
    fun getMarketProbabilities(
        @Path("eventId") eventId: String,
        @Path("dateTimeFrom") dateTimeFrom: String,
        @Path("frame") frame: Long
    ): Call<PredictionMarketProbabilitiesResponse>

    @GET("v1/trading-settings")
    fun getTradingSettings(): Call<PredictionConfigResponse>

    @GET("v1/positions/open/market/{marketId}")
    fun getOpenPositionsByMarket(@Path("marketId") marketId: String): Call<PredictionPositionsResponse>

    /**
     * positionId is always sent, while a null cursor or limit is left out.
     */
    @GET("v1/orders")
    fun getOrders(
        @Query("position_id") positionId: String,
        @Query("next_cursor") nextCursor: String?,
        @Query("limit") limit: Int?
    ): Call<PredictionOrdersResponse>

    @GET("v1/positions")
    fun getPositions(
        @Query("next_cursor") nextCursor: String?,
        @Query("limit") limit: Int?,
        @Query("statuses") statuses: List<String>
    ): Call<PredictionPositionsResponse>
}

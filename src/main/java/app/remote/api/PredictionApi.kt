package app.remote.api

import com.lorremex.trading.data.rest.api.response.PredictionConfigResponse
import com.lorremex.trading.data.rest.api.response.PredictionEventDataResponse
import com.lorremex.trading.data.rest.api.response.PredictionMarketProbabilitiesResponse
import com.lorremex.trading.data.rest.api.response.ObmeRaResponse
import com.lorremex.trading.data.rest.api.response.PredictionOrdersResponse
import com.lorremex.trading.data.rest.api.response.PredictionPositionsResponse
import retrofit2.http.GET
import retrofit2.http.Path as Path2
import retrofit2.http.Query as QueryParam
import retrofit2.Call

interface PredictionApi {
    @GET("v1/events")
    fun getEvents(): Call<PredictionEventDataResponse>

    /**
     * nextCursor and limit may be null; statuses is a list sent under the one name statuses.
     */
    @GET("v1/markets")
    fun getMarkets(
        @QueryParam("next_cursor") nextCursor: String?,
        @QueryParam("limit") limit: Int?,
        @QueryParam("statuses") statuses: List<String>
    ): Call<ObmeRaResponse>

    /**
     * All three values are path segments, so each must be given, in this order.
     */
    @GET("v1/prediction-probabilities/{eventId}/{dateTimeFrom}/{frame}")
    fun getMarketProbabilities(
        @Path2("eventId") eventId: String,
        @Path2("dateTimeFrom") dateTimeFrom: String,
        @Path2("frame") frame: Long
    ): Call<PredictionMarketProbabilitiesResponse>

    @GET("v1/trading-settings")
    fun getTradingSettings(): Call<PredictionConfigResponse>

    @GET("v1/positions/open/market/{marketId}")
    fun getOpenPositionsByMarket(@Path2("marketId") marketId: String): Call<PredictionPositionsResponse>

    /**
     * Orders for one position; position_id is required, and the paging fields may be null.
     */
    @GET("v1/orders")
    fun getOrders(
        @QueryParam("position_id") positionId: String,
        @QueryParam("next_cursor") nextCursor: String?,
        @QueryParam("limit") limit: Int?
    ): Call<PredictionOrdersResponse>

    /**
     * Same paging and status filters as getMarkets.
     */
    @GET("v1/positions")
    fun getPositions(
        @QueryParam("next_cursor") nextCursor: String?,
        @QueryParam("limit") limit: Int?,
        @QueryParam("statuses") statuses: List<String>
    ): Call<PredictionPositionsResponse>
}

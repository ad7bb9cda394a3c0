/*
 * Market endpoints for benefits, purchased strategies and the balance. They cover listing and
 * buying benefits, listing and downloading purchased strategies, reading the balance, and
 * cursor-paged balance history.
 */
package app.remote.api

import com.lorremex.trading.data.EmptyResponse
import com.lorremex.trading.data.rest.api.response.MarketBalanceHistoryResponse
import com.lorremex.trading.data.rest.api.response.MarketBalanceResponse
import com.lorremex.trading.data.rest.api.response.MarketBenefitsResponse
import com.lorremex.trading.data.rest.api.response.PurchasedMarketStrategiesResponse
import com.lorremex.trading.data.types.MarketBenefitRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

internal interface MarketApi {
  @GET("v1/benefits")
  fun getBenefits(): Call<MarketBenefitsResponse>

  @Streaming
  @GET("v1/strategies/download/{name}")
  fun downloadStrategy(@Path("name") name: String): Call<ResponseBody>

  /**
   * Only success or failure matters here, since the reply is read as an EmptyResponse.
   */
  @POST("v1/benefits/buy")
  fun buyBenefit(@Body body: MarketBenefitRequestBody): Call<EmptyResponse>

  @GET("v1/strategies")
  fun getPurchasedStrategies(): Call<PurchasedMarketStrategiesResponse>

  @GET("v1/balance")
  fun getBalance(): Call<MarketBalanceResponse>

  /**
   * Paging uses a cursor, not page numbers. When cursor or type is null, Retrofit leaves that
   * query parameter out, so a null cursor asks for the first page and a null type applies no event
   * filter.
   */
  @GET("v2/balance/history")
  fun getBalanceHistory(
    @Query("pagination_anchor") cursor: String?,
    @Query("page_size") size: Int,
    @Query("event_type") type: String?
  ): Call<MarketBalanceHistoryResponse>
}

/*
 * Retrofit endpoints for lottery data and registration, each returned as a Call that the caller
 * runs.
 */
package app.remote.api

import com.lorremex.trading.data.EmptyResponse
import com.lorremex.trading.data.types.lottery.LotteryInfoResponse
import com.lorremex.trading.data.types.lottery.RaltaRoResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface LotteryApi {

    @GET("v1/lottery")
    fun getLotteryInfo(
        @Query("currency_iso") currencyIso: String,
    ): Call<LotteryInfoResponse>

    @GET("v1/lottery/{id}/tickets")
    fun getRaltaRo(
        @Path("id") id: String,
    ): Call<RaltaRoResponse>

    /**
     * A POST with no request body. The id goes into the path, URL-encoded by Retrofit.
     */
    @POST("v1/lottery/{id}/register")
    fun registerForLottery(
        @Path("id") id: String,
    ): Call<EmptyResponse>
}

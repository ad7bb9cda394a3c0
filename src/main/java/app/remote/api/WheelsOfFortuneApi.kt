/*
 * Retrofit interface with a single GET that returns promotions as a WheelsOfFortuneResponse.
 */
package app.remote.api

import com.lorremex.trading.data.rest.api.response.WheelsOfFortuneResponse
import retrofit2.http.GET
import retrofit2.Call

interface WheelsOfFortuneApi {
    @GET("v1/promotions")
    fun getPromotions(): Call<WheelsOfFortuneResponse>
}

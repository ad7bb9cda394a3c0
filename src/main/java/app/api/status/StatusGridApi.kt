/*
 * Retrofit interface fetching the status grid for one currency, whose ISO code is substituted into
 * the request path as StatusSystemResponse.
 */
package app.api.status

import com.lorremex.trading.data.rest.api.response.StatusSystemResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface StatusGridApi {

    @GET("v1/status-grid/{currencyIso}")
    fun getStatusGrid(@Path("currencyIso") currencyIso: String): Call<StatusSystemResponse>
}

/*
 * Retrofit interface that builds a GET request for CFD deals.
 */
package app.remote.api

import com.lorremex.trading.data.rest.api.response.CfdDealsResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Call

interface CfdDealsApi {
    /**
     * Retrofit leaves a null ric, limit or batchKey out of the URL; status and type are always
     * sent.
     */
    @GET("v2/deals/cfd")
    fun getCfdDeals(
        @Query("ric") ric: String?,
        @Query("limit") limit: Int?,
        @Query("status") status: String,
        @Query("type") accountType: String,
        @Query("batch_key") batchKey: String?
    ): Call<CfdDealsResponse>
}

/*
 * Retrofit interface for RoDeals trades: a list filtered by status with an optional ric, batch key
 * and limit, plus the active deals.
 */
package app.remote.api

import com.lorremex.trading.data.rest.api.response.RoDealsResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Call

interface RoDealsApi {
    @GET("v1/ro_deals/trade")
    fun getRoDeals(
        @Query("ric") ric: String?,
        @Query("status") status: String,
        @Query("batch_key") batchKey: String?,
        @Query("limit") limit: Int?
    ): Call<RoDealsResponse>

    /**
     * A null ric is left out of the query, so the request then has no ric filter.
     */
    @GET("v1/ro_deals/trade/active")
    fun getActiveRoDeals(@Query("ric") ric: String?): Call<RoDealsResponse>
}

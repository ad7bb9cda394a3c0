package app.remote.api

import com.lorremex.trading.data.rest.api.response.RoDealsResponse
import retrofit2.http.GET
import retrofit2.http.Query as QueryParam
import retrofit2.Call

interface RoDealsApi {
    /**
     * Filters by ric, status, batch_key and limit; only status must be given.
     */
    @GET("v1/ro_deals/trade")
    fun getRoDeals(
        @QueryParam("ric") ric: String?,
        @QueryParam("status") status: String,
        @QueryParam("batch_key") batchKey: String?,
        @QueryParam("limit") limit: Int?
    ): Call<RoDealsResponse>

    /**
     * Active deals, optionally narrowed by ric.
     */
    @GET("v1/ro_deals/trade/active")
    fun getActiveRoDeals(@QueryParam("ric") ric: String?): Call<RoDealsResponse>
}

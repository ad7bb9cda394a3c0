package app.remote.api

import com.lorremex.trading.data.rest.api.response.CfdDealsResponse
import retrofit2.http.GET
import retrofit2.http.Query as QueryParam
import retrofit2.Call

interface CfdDealsApi {
    /**
     * accountType is sent as the type parameter; status and type are required.
     */
    @GET("v2/deals/cfd")
    fun getCfdDeals(
        @QueryParam("ric") ric: String?,
        @QueryParam("limit") limit: Int?,
        @QueryParam("status") status: String,
        @QueryParam("type") accountType: String,
        @QueryParam("batch_key") batchKey: String?
    ): Call<CfdDealsResponse>
}

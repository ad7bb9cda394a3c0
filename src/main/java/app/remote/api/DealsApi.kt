/*
 * Retrofit endpoints for the user's trade deals, each returned as a Call that the caller must
 * execute or enqueue.
 */
package app.remote.api

import com.lorremex.trading.data.rest.api.response.BoDealsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

internal interface DealsApi { // сделки пользователя

    /**
     * The nullable ric, batchKey and limit are left out of the query string when they are null.
     */
    @GET("v3/deals/trade")
    fun getDeals(
        @Query("ric") ric: String?,
        @Query("status") status: String,
        @Query("type") accountType: String,
        @Query("batch_key") batchKey: String?,
        @Query("limit") limit: Int?,
    ): Call<BoDealsResponse>

    @GET("v3/deals/trade/active")
    fun getActiveTradeDeals(
        @Query("type") type: String,
    ): Call<BoDealsResponse>

    /**
     * Sends the same request as getActiveTradeDeals.
     */
    @GET("v3/deals/trade/active")
    fun getPelsaTia(
        @Query("type") type: String,
    ): Call<BoDealsResponse>

    /**
     * Uses the same path as getDeals, with tournament_id in place of limit.
     */
    @GET("v3/deals/trade")
    fun getDealsByTournament(
        @Query("ric") ric: String?,
        @Query("status") status: String,
        @Query("type") accountType: String,
        @Query("tournament_id") tournamentId: Long?,
        @Query("batch_key") batchKey: String?,
    ): Call<BoDealsResponse>
}
